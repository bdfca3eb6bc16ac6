package com.syvonix.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Layout that draws a growing, fading circle over its children from the point where it is
 * tapped or long-pressed. Clicks still reach its OnClickListener.
 */
public class RippleView extends RelativeLayout {
    private static final int FRAME_RATE = 10;
    private static final int DURATION = 400;
    private static final int RIPPLE_ALPHA = 90;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable invalidateTask = new RippleInvalidateTask(this);
    private GestureDetector gestureDetector;
    private float x, y;
    private float radiusMax;
    private int timer;
    private boolean animationRunning;
    private boolean longPressed;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF9E9E9E);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True on the up event of a tap; a long press has already started its ripple.
        if (gestureDetector.onTouchEvent(event) && !longPressed) {
            startRipple(event);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && longPressed) {
            setLongPressed(false);
        }
        // Lets the view handle the press as usual, so the OnClickListener fires.
        return super.onTouchEvent(event);
    }

    /**
     * Starts a ripple centred on the event's position.
     */
    void startRipple(MotionEvent event) {
        if (!isEnabled()) return;
        x = event.getX();
        y = event.getY();
        float dx = Math.max(x, getWidth() - x);
        float dy = Math.max(y, getHeight() - y);
        radiusMax = (float) Math.sqrt(dx * dx + dy * dy);
        timer = 0;
        animationRunning = true;
        invalidate();
    }

    /**
     * While long-pressed, a finished ripple stays shown until the press ends.
     */
    void setLongPressed(boolean longPressed) {
        this.longPressed = longPressed;
        if (!longPressed) invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!animationRunning) return;
        float fraction = (float) (timer * FRAME_RATE) / DURATION;
        if (fraction >= 1f) {
            if (longPressed) {
                paint.setAlpha(RIPPLE_ALPHA / 2);
                canvas.drawCircle(x, y, radiusMax, paint);
            } else {
                animationRunning = false;
                timer = 0;
            }
            return;
        }
        paint.setAlpha((int) (RIPPLE_ALPHA * (1f - fraction / 2f)));
        canvas.drawCircle(x, y, radiusMax * fraction, paint);
        timer++;
        removeCallbacks(invalidateTask);
        postDelayed(invalidateTask, FRAME_RATE);
    }
}
