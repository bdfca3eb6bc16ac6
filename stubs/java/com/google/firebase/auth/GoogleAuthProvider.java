// Plain stand-in for Firebase's GoogleAuthProvider (not the real SDK).
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /** getCredential */
    public static AuthCredential a(String idToken, String accessToken) {
        return new AuthCredential(idToken, accessToken);
    }
}
