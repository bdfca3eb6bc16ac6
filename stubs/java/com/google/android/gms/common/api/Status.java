// Plain stand-in for Google Play services' Status (not the real SDK): the outcome of an API call.
package com.google.android.gms.common.api;

public class Status {
}
