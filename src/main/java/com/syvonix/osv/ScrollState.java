package com.syvonix.osv;

/**
 * Direction of the last scroll move of an ObservableListView.
 */
public enum ScrollState {
    STOP, UP, DOWN
}
