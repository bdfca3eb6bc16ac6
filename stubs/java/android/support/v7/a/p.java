// Stand-in for the Android support library's AppCompatActivity (shortened name p): a plain
// Activity with the fragment manager, postponed enter transition and toolbar-as-action-bar calls.
package android.support.v7.a;

import android.app.Activity;

public class p extends Activity {
    private android.support.v4.app.z fragments;
    private a actionBar;

    public android.support.v4.app.z h() {
        if (fragments == null) {
            fragments = new android.support.v4.app.z(this);
        }
        return fragments;
    }

    public void a_() {
        postponeEnterTransition();
    }

    public void c() {
        startPostponedEnterTransition();
    }

    // The theme has no window action bar, so the toolbar can take its place.
    public void a(android.support.v7.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a j() {
        if (actionBar == null) {
            actionBar = new a(this);
        }
        return actionBar;
    }
}
