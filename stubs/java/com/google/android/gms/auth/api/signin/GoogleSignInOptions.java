// Plain stand-in for Google Play services' GoogleSignInOptions (not the real SDK): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions d_3 = new GoogleSignInOptions(null, false);

    final String serverClientId;
    final boolean requestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            requestEmail = options.requestEmail;
        }

        /** requestIdToken */
        public Builder a(String webClientId) {
            serverClientId = webClientId;
            return this;
        }

        /** requestEmail */
        public Builder b() {
            requestEmail = true;
            return this;
        }

        /** build */
        public GoogleSignInOptions d() {
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }
    }
}
