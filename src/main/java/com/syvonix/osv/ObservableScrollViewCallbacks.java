package com.syvonix.osv;

/**
 * Callbacks of ObservableListView.
 */
public interface ObservableScrollViewCallbacks {
    /**
     * The list scrolled: scrollY is the distance from the top of the content; firstScroll is true
     * for the first report after a touch down, dragging while a finger is on the list.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /** A finger went down on the list. */
    void onDownMotionEvent();

    /** The finger left the list (up or cancel); scrollState is the direction of the last move. */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
