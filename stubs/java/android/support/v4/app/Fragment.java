// Stand-in for the Android support library's Fragment: a piece of screen that makes its view in
// onCreateView once attached to an activity (see FragmentPagerAdapter).
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Activity activity;
    View view;

    // The fragment's view, or null for none.
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // Null until attached.
    public Activity getActivity() {
        return activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
