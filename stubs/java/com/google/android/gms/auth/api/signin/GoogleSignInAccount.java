// Plain stand-in for Google Play services' GoogleSignInAccount (not the real SDK): read from the
// sign-in result extras "idToken", "id", "email", "displayName", "photoUrl" (optional). Accounts
// stay reachable by id token so a Firebase credential made from the token can find them.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class GoogleSignInAccount {
    private static final Map<String, GoogleSignInAccount> byIdToken = new HashMap<>();

    private final String idToken, id, email, displayName;
    private final Uri photoUrl;

    private GoogleSignInAccount(String idToken, String id, String email, String displayName, Uri photoUrl) {
        this.idToken = idToken;
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /** The account in the extras, or null when they hold no id token. */
    static synchronized GoogleSignInAccount read(Bundle extras) {
        String idToken = extras == null ? null : extras.getString("idToken");
        if (idToken == null || idToken.isEmpty()) {
            return null;
        }
        String photo = extras.getString("photoUrl");
        GoogleSignInAccount account = new GoogleSignInAccount(idToken, extras.getString("id"),
                extras.getString("email"), extras.getString("displayName"),
                photo == null || photo.isEmpty() ? null : Uri.parse(photo));
        byIdToken.put(idToken, account);
        return account;
    }

    public static synchronized GoogleSignInAccount forIdToken(String idToken) {
        return byIdToken.get(idToken);
    }

    public String getIdToken() {
        return idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
