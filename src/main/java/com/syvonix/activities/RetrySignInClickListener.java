/*
 * When online, retries sign-in with the provider last chosen: Facebook unless usingGoogle is set.
 * When offline, it shows a no-connection snackbar.
 */
package com.syvonix.activities;

import android.view.View;

class RetrySignInClickListener implements View.OnClickListener{

    final Login login;

    RetrySignInClickListener(Login _login){
        login = _login;
    }

    @Override
    public void onClick(View v) {
        if(login.networkHelper.isConnected()) {
            // Any showing snackbar is cleared before the retry starts.
            if(login.snackbar.isShown())
                login.snackbar.dismiss();
            if(!login.usingGoogle)
                login.loginWithFacebook();
            else
                login.startGoogleSignIn();
        }
        else {
            login.showSnackbar("No Internet Connection");
            login.snackbar.show();
        }
    }
}
