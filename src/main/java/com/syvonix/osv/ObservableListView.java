package com.syvonix.osv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that reports its scroll position (in pixels from the top of the content) and the
 * touch gestures to a callback.
 */
public class ObservableListView extends ListView {
    private ObservableScrollViewCallbacks callbacks;
    /** Heights of the rows seen so far, by position, to work out how far the list has scrolled. */
    private final SparseIntArray childHeights = new SparseIntArray();
    private int prevScrollY;
    private ScrollState scrollState = ScrollState.STOP;
    private boolean firstScroll;
    private boolean dragging;

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onScrollChanged();
            }
        });
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here whether the list itself or one of its rows takes the touch.
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    firstScroll = dragging = true;
                    callbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    firstScroll = dragging = false;
                    callbacks.onUpOrCancelMotionEvent(scrollState);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onScrollChanged() {
        if (callbacks == null || getChildCount() == 0) return;
        int firstVisiblePosition = getFirstVisiblePosition();
        for (int j = 0; j < getChildCount(); j++) {
            childHeights.put(firstVisiblePosition + j, getChildAt(j).getHeight());
        }
        // Rows above the top that were never laid out count as tall as the first visible one.
        View firstVisibleChild = getChildAt(0);
        int above = 0;
        for (int i = 0; i < firstVisiblePosition; i++) {
            above += childHeights.get(i, firstVisibleChild.getHeight()) + getDividerHeight();
        }
        int scrollY = above - firstVisibleChild.getTop() + getPaddingTop();

        callbacks.onScrollChanged(scrollY, firstScroll, dragging);
        firstScroll = false;

        if (prevScrollY < scrollY) {
            scrollState = ScrollState.UP;
        } else if (scrollY < prevScrollY) {
            scrollState = ScrollState.DOWN;
        } else {
            scrollState = ScrollState.STOP;
        }
        prevScrollY = scrollY;
    }
}
