// Stand-in for the Android support library's Fragment (shortened name s): a piece of screen that
// makes its view in a(...) once attached to an activity (see ah, the pager adapter).
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class s {
    Activity activity;
    View view;

    // onCreateView: the fragment's view, or null for none.
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // getActivity: null until attached.
    public Activity h() {
        return activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
