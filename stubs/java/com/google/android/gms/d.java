// Plain stand-in for Google Play services' tasks (shortened names: d.b Task, d.a_2 OnCompleteListener;
// not the real SDK). A task here is created already complete.
package com.google.android.gms;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class d {

    private d() {
    }

    public interface a_2<T> {
        void a(b<T> task);
    }

    public static class b<T> {
        private final boolean successful;

        public b(boolean successful) {
            this.successful = successful;
        }

        /** isSuccessful */
        public boolean a() {
            return successful;
        }

        /** addOnCompleteListener: called on the main thread unless the activity is gone by then. */
        public b<T> a(Activity activity, a_2<T> listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!activity.isDestroyed()) {
                    listener.a(this);
                }
            });
            return this;
        }
    }
}
