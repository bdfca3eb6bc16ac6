package com.syvonix.activities;

import android.view.View;

/**
 * Signs in with Facebook from the Facebook button.
 */
class LoginAlternateClickListener implements View.OnClickListener{
    final Login login;

    LoginAlternateClickListener(Login _login){
        login = _login;
    }

    @Override
    public void onClick(View v) {
        // Unlike LoginButtonClickListener, an already showing alert stays open when online.
        login.usingGoogle = false;
        if(login.networkHelper.isConnected())
            login.loginWithFacebook();
        else {
            login.showSnackbar("No Internet Connection");
            login.snackbar.show();
        }
    }
}
