/*
 * Whatever Status comes back, tells the login screen to handle a signed-out state by calling
 * handleSignIn with null.
 */
package com.syvonix.activities;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class GoogleStatusResultListener implements ResultCallback<Status> {

    final Login login;

    GoogleStatusResultListener(Login _login){
        login = _login;
    }

    @Override
    public void onResult(Status status) {
        login.handleSignIn(null);
    }
}
