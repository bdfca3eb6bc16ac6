// Plain stand-in for the Facebook SDK's LoginManager (not the real SDK): the login screen is whatever
// activity answers ACTION_LOGIN (request code REQUEST_CODE); its result intent decides the outcome:
// an "error" extra fails, RESULT_CANCELED cancels, RESULT_OK logs in with the profile in the extras.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public final class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 64206;

    private static final LoginManager instance = new LoginManager();

    private AccessToken currentToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        currentToken = null;
    }

    /** Starts the login screen with the extras "permissions" (String[]) and "loginBehavior". */
    public void logIn(Activity activity, LoginBehavior behavior, String[] permissions) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putExtra("permissions", permissions)
                .putExtra("loginBehavior", behavior.name());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String error = data == null ? null : data.getStringExtra("error");
        if (error != null) {
            callback.onError(new FacebookException(error));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            currentToken = new AccessToken(data.getExtras());
            callback.onSuccess(new LoginResult(currentToken));
        } else {
            callback.onError(new FacebookException("Unexpected login result"));
        }
        return true;
    }
}
