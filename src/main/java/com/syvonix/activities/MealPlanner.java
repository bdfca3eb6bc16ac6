/*
 * Lets the user add a named meal plan for a recipe, identified by the REF_NO extra, at a chosen
 * date and time. The date and time start as today and 07:00. A shared options dialog, switched by
 * dateMode, and the date and time picker callbacks can replace them. All of these write to one
 * shared Calendar. addToPlanner saves a MealPlan with the formatted strings. On create, if
 * NotificationGiver is not running, a repeating alarm is scheduled that starts it every 45
 * seconds.
 */
package com.syvonix.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.MealPlan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class MealPlanner extends Activity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    TextView eventNameText, dateText, timeText;
    EditText eventNameInput;
    private Button addButton;

    /**
     * The last entry of each array is overwritten with the picked value, so the options list can
     * show the user's own choice.
     */
    String[] dateOptions = {"Today", "Tomorrow", "Pick a Date"};
    String[] timeOptions = {"Morning", "Noon", "Evening", "Pick a Time"};

    Dialog dialog;
    private CookeryDatabase database;
    private FontCache fontCache;
    Typeface regularFont;
    private Typeface boldFont;

    private TextView headerText;

    /**
     * Shared by computeDate, presetTime and both picker callbacks, so each call changes it for the
     * next; for example, onTimeSet keeps a date picked earlier.
     */
    Calendar calendar;

    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;
    /**
     * True while the options dialog is choosing a date, false while it is choosing a time.
     */
    boolean dateMode;
    String selectedTime;
    String selectedDate;
    /**
     * Taken from the REF_NO extra and stored on the plan as it is, null if the extra is absent.
     */
    private String refNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mealplanner);

        Intent intent = getIntent();
        refNo = intent.getStringExtra("REF_NO");

        initViews();

        // The defaults are today's date and 7:00, which the "hh:mm aa" pattern renders as "07:00
        // AM" in an English locale.
        selectedDate = computeDate(0);
        selectedTime = presetTime(7);

        // Cancelling the matching PendingIntent first leaves only one repeating alarm; the first
        // firing is immediate, then every 45000 ms, and RTC_WAKEUP lets it wake the device.
        if(isServiceNotRunning(NotificationGiver.class)){
            Intent alarmIntent = new Intent(MealPlanner.this, NotificationGiver.class);
            PendingIntent pendingIntent = PendingIntent.getService(MealPlanner.this, 0, alarmIntent, 0);
            AlarmManager alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                    45000, pendingIntent);
        }
        
    }

    /**
     * Returns false as soon as a running service's class name matches, and true if none does.
     */
    private boolean isServiceNotRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return false;
            }
        }
        return true;
    }

    private void initViews() {
        database = CookeryDatabase.getInstance(this);
        database.getDatabase();
        fontCache = FontCache.getInstance(this);

        regularFont = fontCache.robotoRegular;
        boldFont = fontCache.robotoBold;

        headerText = (TextView) findViewById(R.id.tvPlanerHeader);
        eventNameText = (TextView) findViewById(R.id.tvEventName);
        dateText = (TextView) findViewById(R.id.spinnerDate);
        timeText = (TextView) findViewById(R.id.spinnerTime);
        addButton = (Button) findViewById(R.id.btnAddToPlanner);

        headerText.setTypeface(regularFont);
        eventNameText.setTypeface(regularFont);
        eventNameInput = (EditText) findViewById(R.id.etPlanerName);
        eventNameInput.setTypeface(regularFont);

        dateText.setTypeface(regularFont);
        timeText.setTypeface(regularFont);

        calendar = Calendar.getInstance();

        // Same patterns as NotificationGiver, which looks plans up by these formatted date and
        // time strings, so the strings must match exactly.
        dateFormat = new SimpleDateFormat("E dd MMM yyyy", Locale.getDefault());
        timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        eventNameInput.addTextChangedListener(new EventNameTextWatcher(this));

    }

    /**
     * dateMode tells the shared options dialog which choice is being made.
     */
    public void showDate(View view) {
        dateMode = true;
        showOptionsDialog();

    }

    public void showTime(View view) {
        dateMode = false;
        showOptionsDialog();
    }

    /**
     * A new dialog is built on each call and kept in the field so the picker callbacks can dismiss
     * it.
     */
    private void showOptionsDialog() {
        dialog = new Dialog(MealPlanner.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.layout_date, null);

        ListView dialogList = (ListView) dialogLayout.findViewById(R.id.lvDate);

        DateListAdapter adapter = new DateListAdapter(MealPlanner.this, inflater);
        dialogList.setAdapter(adapter);

        dialog.setContentView(dialogLayout);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // month is zero-based as Calendar expects; only the date part changes, and the hour and
        // minute set earlier stay.
        calendar.set(year, month, day);
        selectedDate = dateFormat.format(calendar.getTime());
        dateOptions[2] = selectedDate;
        dateText.setText(dateOptions[2]);
        dialog.dismiss();
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        selectedTime = timeFormat.format(calendar.getTime());
        timeOptions[3] = selectedTime;
        timeText.setText(timeOptions[3]);
        dialog.dismiss();
    }

    /**
     * A blank or whitespace-only name only shows a prompt. Otherwise a one-element list goes to
     * addMealPlan, where false means a plan already exists for that time and any exception shows a
     * generic message.
     */
    public void addToPlanner(View view) {
        String name = eventNameInput.getText().toString().trim();
        ArrayList<MealPlan> plannerList = new ArrayList<>();

        if (!name.equals("")) {
            MealPlan model = new MealPlan();
            model.eventName = name;
            model.date = selectedDate;
            model.time = selectedTime;
            model.refNo = refNo;
            plannerList.add(model);

            try {

                database.getDatabase();
                boolean entered = database.addMealPlan(plannerList);
                if (entered) {
                    showSnackbar(view, name + " plan added in Meal Planner");
                } else {
                    showSnackbar(view, name + " plan already created to this time");

                }
            } catch (Exception e) {
                showSnackbar(view, "Something went wrong");
            }

        } else {
            showSnackbar(view, "Please Enter Event Name");
        }


    }

    private void showSnackbar(View parentView, String message) {
        // The action has no listener, so tapping it only dismisses the snackbar.
        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG).setAction("Action", null);

        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
        TextView snackText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackText.setTextColor(Color.YELLOW);
    }

    /**
     * Adds i days to the shared calendar rather than to today, so offsets accumulate: two calls of
     * computeDate(1) land two days ahead.
     */
    String computeDate(int i) {
        calendar.add(Calendar.DAY_OF_MONTH, i);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * The preset time at hour o'clock, formatted by timeFormat as picked times and NotificationGiver's
     * lookup are.
     */
    String presetTime(int hour) {
        // Changes only the hour and minute of the shared calendar, so the date part stays.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        return timeFormat.format(calendar.getTime());
    }

    public void goHomePlanner(View view) {
        goHome();

    }

    public void goHome() {
        try {
            database.close();
        } catch (Exception ignored) {
        }
        startActivity(new Intent(MealPlanner.this, Home.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, then goHome starts Home, so back always leads to Home.
        super.onBackPressed();
        goHome();
    }
}
