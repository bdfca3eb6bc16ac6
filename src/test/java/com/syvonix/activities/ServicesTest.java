/*
 * Tests the app's background parts. A boot broadcast arms a single repeating RTC_WAKEUP alarm
 * whose pending intent starts NotificationGiver. Given that intent, the service posts a
 * notification only for a plan at the current minute, titled with the event name, with the recipe
 * name as its text, and opening PlannerEvents. A push message's body becomes a notification that
 * opens Home. FavouriteService copies the user's likes from CookeryService into the store, and
 * stores none of them while no network is active. The helpers build plans in the planner's formats
 * and read the posted notifications.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.syvonix.cookery.R;

import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.MealPlan;
import com.syvonix.service.CookeryService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ServicesTest extends AppDevice {

    @Test
    public void bootArmsTheReminderAlarmWhichNotifiesOfThePlanAtThisMinute() throws Exception {
        launch();
        CookeryDatabase database = store();
        Calendar later = Calendar.getInstance();
        // Placing the plan 61 minutes ahead means the first run of NotificationGiver has no plan
        // to show.
        later.add(Calendar.MINUTE, 61);
        database.addMealPlan(plan("Brunch", later, "103"));

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).type);
        assertEquals(45000, alarms.get(0).interval);
        Intent alarm = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(NotificationGiver.class.getName(), alarm.getComponent().getClassName());

        // The background task runs at once, so a plan of no other minute can have been missed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The service is built from the alarm's saved intent, as the alarm would start it.
        Robolectric.buildService(NotificationGiver.class, alarm).create().startCommand(0, 1);
        idle();
        assertTrue(notifications().isEmpty());

        // A plan for now, picked on the planner's time picker, which opens on the current time.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 55) Thread.sleep(200);
        MealPlanner planner = start(MealPlanner.class, new Intent(app, MealPlanner.class).putExtra("REF_NO", "104"));
        ((EditText) planner.findViewById(R.id.etPlanerName)).setText("Supper");
        choose(planner, R.id.spinnerTime, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        planner.findViewById(R.id.btnAddToPlanner).performClick();
        // A fresh service instance with the same alarm intent runs the check again, now with the
        // new plan stored.
        Robolectric.buildService(NotificationGiver.class, alarm).create().startCommand(0, 2);
        idle();
        Notification shown = onlyNotification();
        assertEquals("Supper", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tomato Pasta", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertOpens(shown, PlannerEvents.class);
    }

    @Test
    public void pushMessageBodyIsShownAsANotificationThatOpensHome() {
        // The push arrives as a MESSAGING_EVENT intent sent straight to the service, with the body
        // in the "gcm.notification.body" extra.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseMessagingService.class)
                .putExtra("gcm.notification.body", "Five new curries");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        idle();
        Notification shown = onlyNotification();
        assertEquals("Five new curries", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertOpens(shown, Home.class);
    }

    @Test
    public void favouriteServiceSavesTheServersLikesOnlyWhenOnline() {
        // The nanoTime suffix makes a new user for each run, so likes recorded at CookeryService
        // by earlier runs do not mix in.
        String user = "likes-" + System.nanoTime();
        CookeryDatabase database = signedIn(user);
        assertTrue(CookeryService.updateLike(user, "102", "insertLike"));
        assertTrue(CookeryService.updateLike(user, "105", "insertLike"));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Tasks run inline, so the offline run has finished before the check.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildService(FavouriteService.class).create().startCommand(0, 1);
        idle();
        assertFalse(database.isLiked(user, "102"));

        // Setting null restores the background executor, so the online run is polled with
        // waitUntil.
        ShadowPausedAsyncTask.overrideExecutor(null);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Robolectric.buildService(FavouriteService.class).create().startCommand(0, 2);
        waitUntil(() -> database.isLiked(user, "105"));
        assertTrue(database.isLiked(user, "102"));
        // This user never liked recipe 101, so only the likes held at the service are copied.
        assertFalse(database.isLiked(user, "101"));
    }

    /** A plan as MealPlanner stores it, for the date and minute of when. */
    private static ArrayList<MealPlan> plan(String name, Calendar when, String refNo) {
        MealPlan plan = new MealPlan();
        plan.eventName = name;
        plan.date = new SimpleDateFormat("E dd MMM yyyy", Locale.getDefault()).format(when.getTime());
        plan.time = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(when.getTime());
        plan.refNo = refNo;
        ArrayList<MealPlan> plans = new ArrayList<>();
        plans.add(plan);
        return plans;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification onlyNotification() {
        List<Notification> all = notifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * The content intent must start an activity, and its saved intent must target screen.
     */
    private static void assertOpens(Notification notification, Class<?> screen) {
        PendingIntent open = notification.contentIntent;
        assertTrue(shadowOf(open).isActivityIntent());
        assertEquals(screen.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
    }
}
