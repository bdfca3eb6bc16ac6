/*
 * Tests MealPlanner and PlannerEvents against the store. Starting the planner for recipe 104 arms
 * a repeating alarm aimed at NotificationGiver. Adding a plan stores it and shows a snackbar. The
 * planner refuses a second plan at the same date and time and refuses a blank name. PlannerEvents
 * shows an empty state, lists the stored plans with their recipe names, deletes a plan from its
 * close button and opens the recipe of a tapped plan. The day and reminderTime helpers format
 * values with the same patterns the stored plans use.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.MealPlan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class PlannerTest extends AppDevice {

    /**
     * The date offset days from today in the pattern of MealPlan.date; day(1) is tomorrow.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("E dd MMM yyyy", Locale.getDefault()).format(calendar.getTime());
    }

    /** The time at hour o'clock as NotificationGiver looks it up. */
    private static String reminderTime(int hour) {
        // The minute is set to zero and the 12-hour "hh:mm aa" pattern is used, so hour 11 gives
        // 11:00 with the locale's morning marker.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        return new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(calendar.getTime());
    }

    @Test
    public void plannerStoresANamedPlanOnceAndArmsTheReminder() {
        launch();
        MealPlanner planner = start(MealPlanner.class, new Intent(app, MealPlanner.class).putExtra("REF_NO", "104"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The alarm repeats every 45000 ms, that is every 45 seconds.
        assertEquals(45000, alarm.interval);
        assertEquals(NotificationGiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        EditText name = planner.findViewById(R.id.etPlanerName);
        name.setText("Family dinner");
        // The typed name is copied into tvEventName as it changes.
        assertEquals("Family dinner", text(planner, R.id.tvEventName));
        // choose selects a spinner position: position 1 is Tomorrow on the date spinner and Noon
        // on the time spinner.
        choose(planner, R.id.spinnerDate, 1);
        assertEquals("Tomorrow", text(planner, R.id.spinnerDate));
        choose(planner, R.id.spinnerTime, 1);
        assertEquals("Noon", text(planner, R.id.spinnerTime));

        View add = planner.findViewById(R.id.btnAddToPlanner);
        add.performClick();
        assertEquals("Family dinner plan added in Meal Planner", snackbarText(planner));
        CookeryDatabase database = store();
        List<MealPlan> plans = database.getMealPlans();
        assertEquals(1, plans.size());
        assertEquals(day(1), plans.get(0).date);
        // The Noon plan is expected to be found by the lookup at 11:00, an hour before noon; index
        // 2 of the result is the flag that must be true.
        assertEquals(true, database.getMealPlanFor(day(1), reminderTime(11)).get(2));
        assertEquals("Tomato Pasta", plans.get(0).title);

        // Clicking again with the same date and time is refused and stores nothing.
        add.performClick();
        assertEquals("Family dinner plan already created to this time", snackbarText(planner));
        assertEquals(1, database.getMealPlans().size());

        // The Evening preset and 17:00 on the time picker are the same time.
        choose(planner, R.id.spinnerTime, 2);
        add.performClick();
        assertEquals("Family dinner plan added in Meal Planner", snackbarText(planner));
        choose(planner, R.id.spinnerTime, 3);
        // Position 3 leads to the time picker, so onTimeSet is called directly with 17:00. The
        // plan is refused, and the count stays at 2: Noon and Evening.
        planner.onTimeSet(null, 17, 0);
        add.performClick();
        assertEquals("Family dinner plan already created to this time", snackbarText(planner));
        assertEquals(2, database.getMealPlans().size());

        // A name made only of spaces counts as empty, so nothing is stored.
        name.setText("  ");
        add.performClick();
        assertEquals("Please Enter Event Name", snackbarText(planner));
        assertEquals(2, database.getMealPlans().size());
    }

    @Test
    public void plannedMealsListDeleteAndOpenTheirRecipe() {
        launch();
        assertEquals(View.VISIBLE, start(PlannerEvents.class).findViewById(R.id.llNoPlanner).getVisibility());

        CookeryDatabase database = store();
        // The plans are listed in the order they were added, so row 0 is Lunch with recipe 104,
        // Tomato Pasta.
        database.addMealPlan(plan("Lunch", day(0), "104"));
        database.addMealPlan(plan("Supper", day(1), "105"));
        PlannerEvents events = start(PlannerEvents.class);
        assertEquals(View.GONE, events.findViewById(R.id.llNoPlanner).getVisibility());
        ListView list = events.findViewById(R.id.lvPlanner);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Lunch", text(first, R.id.tvEventNamePlanner));
        assertEquals("Tomato Pasta", text(first, R.id.tvRecipeNamePlanner));

        // Closing row 0 deletes its plan from both the adapter and the store. The new row 0 is
        // then Supper, whose recipe 105 opens when tapped.
        first.findViewById(R.id.imgbtnClose).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, database.getMealPlans().size());
        list.getAdapter().getView(0, null, list).performClick();
        Intent recipe = opened(events, SingleRecipe.class);
        assertEquals("105", recipe.getStringExtra("REF_NO"));
        assertEquals("Pasta", recipe.getStringExtra("RECIPES_CATEGORIES"));
    }

    /**
     * Wraps one MealPlan in the list that addMealPlan takes, with a fixed time of "07:00 am".
     */
    private static ArrayList<MealPlan> plan(String name, String date, String refNo) {
        MealPlan plan = new MealPlan();
        plan.eventName = name;
        plan.date = date;
        plan.time = "07:00 am";
        plan.refNo = refNo;
        ArrayList<MealPlan> list = new ArrayList<>();
        list.add(plan);
        return list;
    }

    private static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }
}
