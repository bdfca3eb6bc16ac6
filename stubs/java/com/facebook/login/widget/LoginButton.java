// Plain stand-in for the Facebook SDK's LoginButton (not the real SDK): a click starts the Facebook
// login for a result from the button's activity; registerCallback registers the callback for that
// result.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private String[] readPermissions = new String[0];

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A click always starts a login here, while the SDK's button offers to log out when a user
        // is already logged in.
        super.setOnClickListener(v -> LoginManager.getInstance().logIn(activity(), loginBehavior, readPermissions));
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    public void setReadPermissions(String... permissions) {
        readPermissions = permissions.clone();
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(LoginManager.REQUEST_CODE,
                (resultCode, data) -> LoginManager.getInstance().onActivityResult(resultCode, data, callback));
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new FacebookException("Unable to get Activity.");
    }
}
