package com.syvonix.osv;

/**
 * Direction of the last scroll move of an ObservableListView.
 */
public enum h {
    STOP, UP, DOWN
}
