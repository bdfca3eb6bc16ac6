// Plain stand-in for Firebase's FirebaseUser (not the real SDK).
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid, email, displayName;
    private final Uri photoUrl;

    FirebaseUser(String uid, String email, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Null when the account has none. */
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
