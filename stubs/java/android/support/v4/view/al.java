// Stand-in for the Android support library's ViewCompat (shortened name al): sets a view's shared
// element transition name.
package android.support.v4.view;

import android.view.View;

public class al {
    public static void a(View view, String transitionName) {
        view.setTransitionName(transitionName);
    }
}
