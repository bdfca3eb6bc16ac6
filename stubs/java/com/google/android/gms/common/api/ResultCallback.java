// Plain stand-in for Google Play services' ResultCallback (not the real SDK).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
