// Plain stand-in for the Facebook SDK's argument checks (shortened name ao; not the real SDK).
package com.facebook.b;

public final class ao {

    private ao() {
    }

    /** notNull */
    public static void a(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
