// Stand-in for the NineOldAndroids view helper (shortened name a_2): sets a view's alpha, pivot,
// scale and translation through the framework's View properties.
package com.a.c;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    /** Alpha. */
    public static void a(View view, float value) {
        view.setAlpha(value);
    }

    /** Pivot x. */
    public static void b(View view, float value) {
        view.setPivotX(value);
    }

    /** Pivot y. */
    public static void c(View view, float value) {
        view.setPivotY(value);
    }

    /** Scale x. */
    public static void d(View view, float value) {
        view.setScaleX(value);
    }

    /** Scale y. */
    public static void e(View view, float value) {
        view.setScaleY(value);
    }

    /** Translation x. */
    public static void f(View view, float value) {
        view.setTranslationX(value);
    }

    /** Translation y. */
    public static void g(View view, float value) {
        view.setTranslationY(value);
    }
}
