package com.syvonix.osv;

/**
 * Number helpers for scroll effects.
 */
public class ScrollUtils {

    /** value held between min and max. */
    public static float getFloat(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }
}
