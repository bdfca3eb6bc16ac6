// Stand-in for the Android support library's NotificationCompat: its Builder hands each setting on
// to the framework's Notification.Builder (the app targets API 25, so no channel is needed).
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder a(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public Builder a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder b(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder a(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder b(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder a(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        public Builder a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
