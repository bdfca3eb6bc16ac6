/*
 * Reacts to the completion of a Google sign-in task. A failed task shows a short toast and closes
 * the loading dialog. A successful one does nothing here.
 */
package com.syvonix.activities;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class GoogleSignInResultListener implements OnCompleteListener<Object> {
    final Login login;

    GoogleSignInResultListener(Login _login){
        login = _login;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (!task.isSuccessful()) {
            Toast.makeText(login, "Something went wrong", Toast.LENGTH_SHORT).show();
            login.loadingDialog.dismiss();
        }
    }
}
