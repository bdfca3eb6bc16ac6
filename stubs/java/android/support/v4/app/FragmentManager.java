// Stand-in for the Android support library's FragmentManager: knows the activity its fragments are
// attached to.
package android.support.v4.app;

import android.app.Activity;

public class FragmentManager {
    final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
