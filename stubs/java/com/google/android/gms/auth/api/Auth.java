// Plain stand-in for Google Play services' Auth entry point (not the real SDK): g is the sign-in
// API token, l the sign-in API.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api g = new Api();
    public static final GoogleSignInApi l = new GoogleSignInApi();

    private Auth() {
    }
}
