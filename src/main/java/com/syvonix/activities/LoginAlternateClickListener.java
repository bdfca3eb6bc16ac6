package com.syvonix.activities;

import android.view.View;

/**
 * Always signs in with Google, whatever useFacebook says.
 */
class LoginAlternateClickListener implements View.OnClickListener{
    final Login login;

    LoginAlternateClickListener(Login _login){
        login = _login;
    }

    @Override
    public void onClick(View v) {
        // Unlike LoginButtonClickListener, an already showing alert stays open when online.
        if(login.networkChecker.isConnected())
            login.signInWithGoogle();
        else {
            login.showMessage("No Internet Connection");
            login.alertDialog.show();
        }
    }
}
