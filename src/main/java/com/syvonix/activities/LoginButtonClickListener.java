package com.syvonix.activities;

import android.view.View;

/**
 * Starts the chosen sign-in, or shows an error when offline.
 */
class LoginButtonClickListener implements View.OnClickListener{

    final Login login;

    LoginButtonClickListener(Login _login){
        login = _login;
    }

    @Override
    public void onClick(View v) {
        if(login.networkChecker.isConnected()) {
            // Closes the offline alert left over from an earlier attempt before signing in.
            if(login.alertDialog.isShowing())
                login.alertDialog.dismiss();
            if(login.useFacebook)
                login.signInWithFacebook();
            else
                login.signInWithGoogle();
        }
        else {
            // Offline: message plus alert; no sign-in is attempted.
            login.showMessage("No Internet Connection");
            login.alertDialog.show();
        }
    }
}
