/*
 * Forwards each Firebase auth state change to the login screen. It passes the current user to
 * handleSignIn, or null when nobody is signed in.
 */
package com.syvonix.activities;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

class FirebaseAuthStateListener implements FirebaseAuth.AuthStateListener{
    final Login login;

    FirebaseAuthStateListener(Login _login){
        login = _login;
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        login.handleSignIn(firebaseUser);
    }
}
