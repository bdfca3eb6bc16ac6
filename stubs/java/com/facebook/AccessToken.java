// Plain stand-in for the Facebook SDK's AccessToken (not the real SDK): carries the user's profile
// from the login result extras "id", "email", "gender", "birthday", "first_name", "last_name".
package com.facebook;

import android.os.Bundle;

public final class AccessToken {
    private static final String[] PROFILE_FIELDS = {"id", "email", "gender", "birthday", "first_name", "last_name"};

    private final Bundle profile = new Bundle();

    public AccessToken(Bundle extras) {
        for (String field : PROFILE_FIELDS) {
            if (extras != null && extras.getString(field) != null) {
                profile.putString(field, extras.getString(field));
            }
        }
    }

    Bundle profile() {
        return profile;
    }
}
