// Stand-in for the Android support library's LinearLayoutManager: RecyclerView's rows always run
// vertically, the only orientation the app asks for.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
    }
}
