package com.syvonix.activities;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Passes the user from each auth state change to Login.
 */
class FirebaseAuthStateListener implements FirebaseAuth.AuthStateListener{
    final Login login;

    FirebaseAuthStateListener(Login _login){
        login = _login;
    }

    @Override
    public void a(FirebaseAuth firebaseAuth) {
        // The result is handed to handleSignIn as is.
        com.google.firebase.auth.l firebaseUser = firebaseAuth.b();
        login.handleSignIn(firebaseUser);
    }
}
