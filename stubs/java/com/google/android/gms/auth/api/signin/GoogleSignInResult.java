// Plain stand-in for Google Play services' GoogleSignInResult (not the real SDK).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /** isSuccess */
    public boolean c() {
        return account != null;
    }

    /** getSignInAccount: null when the sign-in failed */
    public GoogleSignInAccount a() {
        return account;
    }
}
