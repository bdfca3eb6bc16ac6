/*
 * Re-arms the repeating NotificationGiver alarm whenever a broadcast reaches this receiver. It
 * cancels any existing alarm, then fires once at once and then every 45 seconds.
 */
package com.syvonix.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverCall extends BroadcastReceiver {

    public ReceiverCall() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent service = new Intent(context, NotificationGiver.class);
        // Same request code and target as MealPlanner uses, so cancel removes that alarm too and
        // only one stays scheduled.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, service, 0);
        alarm.cancel(pendingIntent);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                45000, pendingIntent);
    }
}
