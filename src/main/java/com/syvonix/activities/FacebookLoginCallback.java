/*
 * Receives the result of a Facebook login. On success it asks the Graph API asynchronously for the
 * signed-in user's profile and hands the reply to FacebookProfileRequestCallback. On cancel or
 * error it only closes the login screen's loading dialog.
 */
package com.syvonix.activities;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final Login login;

    FacebookLoginCallback(Login _login){
        login = _login;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest getUserDetails = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileRequestCallback(FacebookLoginCallback.this));
        Bundle parameters = new Bundle();
        // These field names are the keys FacebookProfileRequestCallback reads from the reply.
        parameters.putString("fields", "id,email,gender,birthday,first_name,last_name");
        getUserDetails.setParameters(parameters);
        getUserDetails.executeAsync();
    }

    @Override
    public void onCancel() {
        login.loadingDialog.dismiss();

    }

    @Override
    public void onError(FacebookException error) {
        login.loadingDialog.dismiss();
    }
}
