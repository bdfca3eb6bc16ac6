// Plain stand-in for the Facebook SDK's FacebookCallback (not the real SDK).
package com.facebook;

public interface FacebookCallback<T> {
    /** onSuccess */
    void a(T result);

    /** onCancel */
    void a();

    /** onError */
    void a(q error);
}
