package com.syvonix.activities;

import android.view.View;

/**
 * Signs in with Facebook from the Facebook button.
 */
class FacebookButtonClickListener implements View.OnClickListener{
    final Login login;

    FacebookButtonClickListener(Login _login){
        login = _login;
    }

    @Override
    public void onClick(View v) {
        // Unlike RetrySignInClickListener, an already showing alert stays open when online.
        login.usingGoogle = false;
        if(login.networkHelper.isConnected())
            login.loginWithFacebook();
        else {
            login.showSnackbar("No Internet Connection");
            login.snackbar.show();
        }
    }
}
