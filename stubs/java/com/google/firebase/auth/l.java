// Plain stand-in for Firebase's FirebaseUser (shortened name l; not the real SDK).
package com.google.firebase.auth;

import android.net.Uri;

public class l {
    private final String uid, email, displayName;
    private final Uri photoUrl;

    l(String uid, String email, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /** getUid */
    public String a() {
        return uid;
    }

    /** getEmail */
    public String e() {
        return email;
    }

    /** getDisplayName */
    public String c() {
        return displayName;
    }

    /** getPhotoUrl: null when the account has none */
    public Uri d() {
        return photoUrl;
    }
}
