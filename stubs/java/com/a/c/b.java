// Stand-in for the NineOldAndroids ViewPropertyAnimator (shortened name b): wraps the framework's
// view.animate() for scale animations.
package com.a.c;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class b {
    private final ViewPropertyAnimator animator;

    private b(View view) {
        animator = view.animate();
    }

    public static b a(View view) {
        return new b(view);
    }

    /** Cancels the running animation. */
    public void b() {
        animator.cancel();
    }

    /** Animates scale x to value. */
    public b a(float value) {
        animator.scaleX(value);
        return this;
    }

    /** Animates scale y to value. */
    public b b(float value) {
        animator.scaleY(value);
        return this;
    }

    /** Duration in milliseconds. */
    public b a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** Starts the animation. */
    public void a() {
        animator.start();
    }
}
