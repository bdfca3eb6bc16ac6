// Plain stand-in for the Facebook SDK's FacebookException (shortened name q; not the real SDK).
package com.facebook;

public class q extends RuntimeException {
    public q(String message) {
        super(message);
    }
}
