/*
 * Each run invalidates the RippleView, asking Android to redraw it on the next frame.
 */
package com.syvonix.activities;

class RippleInvalidateTask implements Runnable{
    final RippleView rippleView;

    RippleInvalidateTask(RippleView _rippleView){
        rippleView = _rippleView;
    }

    @Override
    public void run() {
        rippleView.invalidate();
    }
}
