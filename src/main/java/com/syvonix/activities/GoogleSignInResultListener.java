package com.syvonix.activities;

import android.widget.Toast;

/**
 * Reports a failed sign-in task and closes the loading dialog.
 */
class GoogleSignInResultListener implements com.google.android.gms.d.a_2<Object>{
    final Login login;

    GoogleSignInResultListener(Login _login){
        login = _login;
    }

    @Override
    public void a(com.google.android.gms.d.b<Object> task) {
        // On success nothing happens here.
        if (!task.a()) {
            Toast.makeText(login, "Something went wrong", Toast.LENGTH_SHORT).show();
            login.loadingDialog.dismiss();
        }
    }
}
