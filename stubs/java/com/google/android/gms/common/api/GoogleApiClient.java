// Plain stand-in for Google Play services' GoogleApiClient (not the real SDK): holds the sign-in
// options; it is connected once built and never reports a connection failure.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final GoogleSignInOptions signInOptions;

    private GoogleApiClient(GoogleSignInOptions signInOptions) {
        this.signInOptions = signInOptions;
    }

    /** isConnected */
    public boolean i() {
        return true;
    }

    public GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }

    public static final class Builder {
        private GoogleSignInOptions signInOptions;

        public Builder(Context context) {
        }

        /** enableAutoManage: nothing to manage, the stand-in is always connected. */
        public Builder a(Activity activity, OnConnectionFailedListener listener) {
            return this;
        }

        /** addApi */
        public Builder a(Api api, GoogleSignInOptions options) {
            signInOptions = options;
            return this;
        }

        /** build */
        public GoogleApiClient b() {
            return new GoogleApiClient(signInOptions);
        }
    }
}
