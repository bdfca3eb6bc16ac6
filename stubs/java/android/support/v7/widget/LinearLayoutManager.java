// Stand-in for the Android support library's LinearLayoutManager: holds the list orientation that
// RecyclerView reads.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void a(int orientation) {
        this.orientation = orientation;
    }

    int getOrientation() {
        return orientation;
    }
}
