// Plain stand-in for Firebase Authentication (not the real SDK): a Google credential signs in when its
// id token belongs to an account read from a Google sign-in result; that account becomes the user
// (uid = the Google account id). Listeners hear each state on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {

    public interface AuthStateListener {
        void a(FirebaseAuth auth);
    }

    private static final FirebaseAuth instance = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private l currentUser;

    private FirebaseAuth() {
    }

    /** getInstance */
    public static FirebaseAuth a() {
        return instance;
    }

    /** signInWithCredential */
    public com.google.android.gms.d.b<Object> a(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignInAccount.forIdToken(credential.idToken);
        if (account == null) {
            return new com.google.android.gms.d.b<>(false);
        }
        currentUser = new l(account.getId(), account.getEmail(), account.getDisplayName(), account.getPhotoUrl());
        for (AuthStateListener listener : listeners) {
            tell(listener);
        }
        return new com.google.android.gms.d.b<>(true);
    }

    /** addAuthStateListener: it hears the current state right away. */
    public void a(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    /** removeAuthStateListener */
    public void b(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** getCurrentUser */
    public l b() {
        return currentUser;
    }

    /** signOut */
    public void d() {
        currentUser = null;
        for (AuthStateListener listener : listeners) {
            tell(listener);
        }
    }

    private void tell(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.a(this);
            }
        });
    }
}
