package com.syvonix.activities;

import com.google.android.gms.common.api.Status;

/**
 * Whatever the status, Login is told there is no signed-in user.
 */
class GoogleStatusResultListener implements com.google.android.gms.common.api.g<Status>{

    final Login login;

    GoogleStatusResultListener(Login _login){
        login = _login;
    }

    @Override
    public void a(Status status) {
        login.handleSignIn(null);
    }
}
