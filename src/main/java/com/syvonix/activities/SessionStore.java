/*
 * Holds one process-wide string in a static field that starts empty and that any caller can read
 * or replace.
 */
package com.syvonix.activities;

public class SessionStore {
    private static String value = "";

    public static String getValue() {
        return value;
    }

    public static void setValue(String val) {
        value = val;
    }
}
