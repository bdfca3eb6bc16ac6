// Stand-in for the Android support library's FragmentManager (shortened name z): knows the activity
// its fragments are attached to.
package android.support.v4.app;

import android.app.Activity;

public class z {
    final Activity activity;

    public z(Activity activity) {
        this.activity = activity;
    }
}
