// Plain stand-in for Firebase's AuthCredential (not the real SDK): a Google id token (and access token).
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken, accessToken;

    AuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
