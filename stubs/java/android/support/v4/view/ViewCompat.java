// Stand-in for the Android support library's ViewCompat: sets a view's shared element transition
// name.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void setTransitionName(View view, String transitionName) {
        view.setTransitionName(transitionName);
    }
}
