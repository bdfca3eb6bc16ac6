/*
 * Gesture callbacks for a RippleView. Taps are consumed, and a long press starts a ripple at the
 * press point and marks the view long-pressed.
 */
package com.syvonix.activities;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener{
    final RippleView rippleView;

    RippleGestureListener(RippleView _rippleView){
        rippleView = _rippleView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true reports the tap as handled.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        rippleView.startRipple(e);
        rippleView.setLongPressed(true);
    }
}
