/*
 * Started repeatedly by an alarm. On each start it checks whether a saved meal plan matches the
 * current date and time. If one does, it posts a notification that opens PlannerEvents.
 * NotificationTask formats "now" with the same patterns MealPlanner stores. It then reads a list
 * from getMealPlanFor: the title at index 0, the text at index 1 and a found flag at index 2.
 * After each run the database is closed, then re-acquired, and the calendar is reset so the next
 * run sees the new time.
 */
package com.syvonix.activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class NotificationGiver extends Service{

    private CookeryDatabase database;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    private String notificationTitle;
    private String notificationText;

    public NotificationGiver() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        database = CookeryDatabase.getInstance(NotificationGiver.this);

        dateFormat = new SimpleDateFormat("E dd MMM yyyy", Locale.getDefault());
        timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        // Calendar.getInstance captures the time once, which is why onPostExecute replaces it
        // after every run.
        calendar = Calendar.getInstance();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

      // Each start, one per alarm firing, runs a single check. START_STICKY asks the system to
      // recreate the service if it is killed.
      new NotificationTask().execute();

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showNotification(String title,String text){

        // Random id from 1000 to 9998, so separate meal reminders normally stay side by side.
        int i = new Random().nextInt(8999)+1000;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setDefaults(5)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(false)
                .setAutoCancel(true);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, PlannerEvents.class), PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(i, builder.build());

    }

    private class NotificationTask extends AsyncTask<Void, Void, Boolean> {


        @Override
        protected Boolean doInBackground(Void... voids) {

            Boolean loaded;
            // Both strings are at minute precision, so a plan matches during the whole minute it
            // is set for.
            String date = dateFormat.format(calendar.getTime()).trim();
            Date nowCalendar = calendar.getTime();
            String time = timeFormat.format(nowCalendar);

            try {
                database.getDatabase();
                ArrayList<Object> events = database.getMealPlanFor(date, time);

                // A missing entry, a wrong type or any database error is caught and counts as no
                // match, so no notification is shown.
                notificationTitle=events.get(0).toString();
                notificationText=events.get(1).toString();

                if ((boolean) events.get(2)) {
                    loaded = true;
                } else {
                    loaded = false;
                }
            } catch (Exception ignored) {
                loaded = false;
            }
            return loaded;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            super.onPostExecute(aBoolean);

            try {
                database.close();
            } catch (Exception ignored) {
            }

            if(aBoolean){
                showNotification(notificationTitle,notificationText);
            }

            // The instance and a fresh calendar are re-acquired for the next start, since the
            // database was just closed and the calendar still holds this run's time.
            database = CookeryDatabase.getInstance(NotificationGiver.this);
            calendar = Calendar.getInstance();

        }
    }


}
