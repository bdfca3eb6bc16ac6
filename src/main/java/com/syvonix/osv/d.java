package com.syvonix.osv;

/**
 * Callbacks of ObservableListView.
 */
public interface d {
    /**
     * The list scrolled: scrollY is the distance from the top of the content; firstScroll is true
     * for the first report after a touch down, dragging while a finger is on the list.
     */
    void a(int scrollY, boolean firstScroll, boolean dragging);

    /** A finger went down on the list. */
    void o();

    /** The finger left the list (up or cancel); scrollState is the direction of the last move. */
    void a(h scrollState);
}
