// Stand-in for the Android support library's ActivityCompat (shortened name a_2): asks the system
// for runtime permissions; the answer comes to the activity's onRequestPermissionsResult.
package android.support.v4.app;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
