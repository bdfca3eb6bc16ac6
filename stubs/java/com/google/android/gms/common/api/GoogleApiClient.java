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

    public boolean isConnected() {
        return true;
    }

    public GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }

    public static final class Builder {
        private GoogleSignInOptions signInOptions;

        public Builder(Context context) {
        }

        /** Nothing to manage: the stand-in is always connected. */
        public Builder enableAutoManage(Activity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api, GoogleSignInOptions options) {
            signInOptions = options;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(signInOptions);
        }
    }
}
