// Stand-in for the Android support library's DrawerLayout: the first child is the content; a child
// with layout_gravity start/end (or left/right) is a drawer, hidden until opened, then shown at its
// edge over the dimmed content. A tap outside the open drawer closes it.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    // Told when a drawer has been opened or closed.
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private static final int SCRIM_COLOR = 0x99000000;

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null && drawer.getVisibility() != VISIBLE) {
            drawer.setVisibility(VISIBLE);
            invalidate();
            if (listener != null) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    // closeDrawer
    public void closeDrawer(int gravity) {
        close(findDrawer(gravity));
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    private void close(View drawer) {
        if (drawer != null && drawer.getVisibility() == VISIBLE) {
            drawer.setVisibility(GONE);
            invalidate();
            if (listener != null) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    // The edge (Gravity.LEFT or RIGHT) a child sits on, or 0 when it is not a drawer.
    private int edgeOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0 : absoluteEdge(gravity);
    }

    private int absoluteEdge(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return edge == Gravity.LEFT || edge == Gravity.RIGHT ? edge : 0;
    }

    private View findDrawer(int gravity) {
        int edge = absoluteEdge(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edge != 0 && edgeOf(child) == edge) {
                return child;
            }
        }
        return null;
    }

    private View findOpenDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edgeOf(child) != 0 && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    // A drawer starts hidden, and takes the touches that land on it so they never reach the content.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (edgeOf(child) != 0) {
            child.setVisibility(GONE);
            child.setClickable(true);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (edgeOf(child) == 0 && findOpenDrawer() != null) {
            canvas.drawColor(SCRIM_COLOR);
        }
        return result;
    }

    private boolean outsideOpenDrawer(MotionEvent ev) {
        View drawer = findOpenDrawer();
        return drawer != null && (ev.getX() < drawer.getLeft() || ev.getX() >= drawer.getRight()
                || ev.getY() < drawer.getTop() || ev.getY() >= drawer.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return outsideOpenDrawer(ev) || super.onInterceptTouchEvent(ev);
    }

    // While a drawer is open the content gets no touches; lifting outside the drawer closes it.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View drawer = findOpenDrawer();
        if (drawer == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && outsideOpenDrawer(ev)) {
            close(drawer);
        }
        return true;
    }
}
