// Plain stand-in for Google Play services' ConnectionResult (not the real SDK): why a connection failed.
package com.google.android.gms.common;

public class ConnectionResult {
}
