// Stand-in for the Android support library's ActivityCompat: asks the system for runtime
// permissions; the answer comes to the activity's onRequestPermissionsResult.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
