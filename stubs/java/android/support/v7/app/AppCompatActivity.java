// Stand-in for the Android support library's AppCompatActivity: a plain Activity with the fragment
// manager, postponed enter transition and toolbar-as-action-bar calls.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    private android.support.v4.app.z fragments;
    private ActionBar actionBar;

    public android.support.v4.app.z getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new android.support.v4.app.z(this);
        }
        return fragments;
    }

    public void supportPostponeEnterTransition() {
        postponeEnterTransition();
    }

    public void supportStartPostponedEnterTransition() {
        startPostponedEnterTransition();
    }

    // The theme has no window action bar, so the toolbar can take its place.
    public void setSupportActionBar(android.support.v7.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        if (actionBar == null) {
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }
}
