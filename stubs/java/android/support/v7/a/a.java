// Stand-in for the Android support library's ActionBar (shortened name a): hands the home-as-up
// settings on to the activity's framework action bar, when it has one.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

public class a {
    private final Activity activity;

    a(Activity activity) {
        this.activity = activity;
    }

    public void a(boolean showHomeAsUp) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void a(int indicatorRes) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setHomeAsUpIndicator(indicatorRes);
        }
    }
}
