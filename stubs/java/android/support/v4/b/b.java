// Stand-in for the Android support library's ContextCompat (shortened name b): checks whether a
// runtime permission is granted.
package android.support.v4.b;

import android.content.Context;

public class b {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
