/*
 * Turns each incoming Firebase push message into a local notification showing the message's
 * notification body. Tapping it opens Home with FLAG_ACTIVITY_CLEAR_TOP. Each notification gets a
 * random id, so a new one usually appears beside earlier ones instead of replacing them.
 */
package com.syvonix.activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.syvonix.cookery.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the body of the notification payload is used; the title is fixed in
        // showNotification.
        showNotification(remoteMessage.getNotification().getBody());
    }

    private void showNotification(String body) {
        Intent intent = new Intent(this, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT makes the PendingIntent usable for a single launch.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

// build notification
        NotificationCompat.Builder n  = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Cookery Recipes")
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(pIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Random random = new Random();
        // nextInt(8999) returns 0 to 8998, so ids run from 1000 to 9998; two messages can still
        // draw the same id and the later one replaces the earlier.
        int m = random.nextInt(8999) + 1000;
        notificationManager.notify(m, n.build());
    }
}
