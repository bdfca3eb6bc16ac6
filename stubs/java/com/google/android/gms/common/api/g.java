// Plain stand-in for Google Play services' ResultCallback (shortened name g; not the real SDK).
package com.google.android.gms.common.api;

public interface g<R> {
    void a(R result);
}
