// Plain stand-in for Google Play services' Api token (not the real SDK): names an API added to a client.
package com.google.android.gms.common.api;

public final class Api {
}
