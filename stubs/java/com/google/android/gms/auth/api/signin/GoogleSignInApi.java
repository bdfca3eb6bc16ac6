// Plain stand-in for Google Play services' GoogleSignInApi (not the real SDK): the sign-in screen is
// whatever activity answers ACTION_SIGN_IN; the account comes from the extras of its result intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /** Carries what the options request ("serverClientId", "requestEmail"). */
    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        GoogleSignInOptions options = client.getSignInOptions();
        if (options != null) {
            intent.putExtra("serverClientId", options.serverClientId);
            intent.putExtra("requestEmail", options.requestEmail);
        }
        return intent;
    }

    /** Succeeds only when the result carries an "idToken". */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(data == null ? null : GoogleSignInAccount.read(data.getExtras()));
    }

    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return new PendingResult<>(new Status());
    }
}
