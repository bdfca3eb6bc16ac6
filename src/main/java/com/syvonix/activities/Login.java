/*
 * Runs the sign-in screen, where a user signs in with Google through Firebase or with Facebook,
 * then uploads the profile, stores it locally and moves to Home. The usingGoogle flag decides who
 * gets an activity result. Google results are exchanged for a Firebase credential. Facebook
 * results go to the SDK's callback manager. When handleSignIn receives a FirebaseUser, it builds
 * the shared userDetails list. If the user has a photo, ProfileImageTask downloads and encodes it
 * before UserSyncTask posts the list. On success the details are saved and Home starts; on failure
 * a snackbar with a RETRY action is shown.
 */
package com.syvonix.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.service.CookeryService;
import com.syvonix.service.ImageDecoder;
import com.syvonix.service.NetworkHelper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Login extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient googleApiClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult handles a Google result only
     * when it carries this code.
     */
    private static final int RC_SIGN_IN = 9001;

    private LoginButton facebookLoginButton;

    private ImageButton facebookButton;

    /**
     * Static and replaced with a new manager on every onResume, so the Facebook callback is
     * registered against whichever manager exists when loginWithFacebook runs.
     */
    private static CallbackManager callbackManager;
    /**
     * Created once per activity instance and registered on the hidden SDK button each time
     * loginWithFacebook runs.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookLoginCallback(this);

    Snackbar snackbar;
    private FirebaseAuth firebaseAuth;
    private FirebaseAuth.AuthStateListener authStateListener;

    private FontCache fontCache;
    private CookeryDatabase database;
    private Typeface regularFont, boldFont;
    TextView skipText;
    ImageView logoImage;
    View rootView;

    LoadingDialog loadingDialog;
    NetworkHelper networkHelper;

    private AppPreferences appPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView so it is ready when the layout's
        // LoginButton is inflated.
        FacebookSdk.sdkInitialize(this);

        setContentView(R.layout.activity_login);

        // Must come after setContentView because initServices looks views up by id.
        initServices();

        // The database is opened here and again in onResume; goHome closes it before leaving.
        database = CookeryDatabase.getInstance(this);
        database.getDatabase();

        // This only prepares the snackbar; callers that want it visible call snackbar.show() after
        // showSnackbar.
        showSnackbar("No Internet Connection");
    }

    /**
     * Each call builds a new snackbar and stores it in the field, discarding the previous one. Its
     * RETRY action is handled by RetrySignInClickListener.
     */
    void showSnackbar(String message) {

        // android.R.id.content is the activity's root content view, used as the anchor the
        // snackbar attaches to.
        rootView = findViewById(android.R.id.content);

        snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).setAction("RETRY", new RetrySignInClickListener(this));

        snackbar.setActionTextColor(Color.RED);
        // The message colour is changed through the design library's own text view id inside the
        // snackbar layout.
        TextView snackText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackText.setTextColor(Color.YELLOW);

    }

    private void initServices() {
        appPreferences = new AppPreferences(Login.this);
        loadingDialog = new LoadingDialog(Login.this);
        fontCache = FontCache.getInstance(Login.this);
        networkHelper = new NetworkHelper(Login.this);
        regularFont = fontCache.robotoRegular;
        boldFont = fontCache.robotoBold;

        logoImage = (ImageView) findViewById(R.id.imgLogo);

        skipText = (TextView) findViewById(R.id.tvSkip);
        skipText.setTypeface(regularFont);

        // Requesting an ID token for the web client id is what lets firebaseAuthWithGoogle turn
        // the signed-in account into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(Login.this)
                .enableAutoManage(Login.this, Login.this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        firebaseAuth = FirebaseAuth.getInstance();
        // The listener is attached in onStart and removed in onStop, so it only fires while the
        // screen is visible.
        authStateListener = new FirebaseAuthStateListener(this);
    }

    public void goHome(View view) {
        goHome();

    }

    /**
     * Any error while closing the database is ignored, so navigation still happens; finish removes
     * the login screen from the back stack.
     */
    private void goHome() {
        try {
            database.close();
        } catch (Exception ignored) {
        }
        startActivity(new Intent(Login.this, Home.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // usingGoogle defaults to false, so any result that arrives before a Google login was
        // started is passed to the Facebook callback manager.
        if (usingGoogle) {
            if (requestCode == RC_SIGN_IN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                if (result.isSuccess()) {
                    firebaseAuthWithGoogle(result.getSignInAccount());
                } else {
                    // handleSignIn does nothing with null, so a failed Google sign-in leaves
                    // the screen unchanged.
                    handleSignIn(null);
                }
            }
        } else {
            // Forwarding here is what makes the registered facebookCallback run with the Facebook
            // login result.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void googleLogin(View view) {
        // The flag is set even when offline, so a later activity result is still routed to the
        // Google branch.
        usingGoogle = true;
        if (networkHelper.isConnected()) {
            startGoogleSignIn();
        } else {
            showSnackbar("No Internet Connection");
            snackbar.show();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }

    }

    boolean usingGoogle;

    /**
     * The ID token is enough for the credential, so the access-token argument is null;
     * GoogleSignInResultListener handles completion while this activity is active.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        loadingDialog.show(false);
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new GoogleSignInResultListener(this));
    }

    final void startGoogleSignIn() {
        usingGoogle = true;
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * Signs out of Firebase first; Google access is revoked only while the API client is
     * connected, and an IllegalStateException from the client is swallowed.
     */
    private void signOutAndRevoke() {
        firebaseAuth.signOut();
        if (googleApiClient.isConnected()) {
            try {
                Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(
                        new GoogleStatusResultListener(this)
                );
            } catch (IllegalStateException ignored) {
            }
        }
    }


    /**
     * These fields carry the profile from handleSignIn into the two async tasks; userDetails is
     * the list both tasks append to and send.
     */
    String uid, providerId, email, givenName, familyName, displayName, locale;
    List<String> userDetails;
    String userId, userEmail, userGender, userBirthday, firstName, lastName;
    Bitmap profileBitmap;
    String encodedImage;

    /**
     * A null user does nothing. Otherwise the list holds, by position, uid, an empty entry, email,
     * empty given name, empty family name, display name, another empty entry, and then the image
     * entry, eight entries in all.
     */
    void handleSignIn(FirebaseUser user) {
        if (user != null) {
            uid = user.getUid();
            email = user.getEmail();
            givenName = "";
            familyName = "";
            displayName = user.getDisplayName();
            Uri uri = user.getPhotoUrl();

            userDetails = new ArrayList<>();
            userDetails.add(uid);
            userDetails.add("");
            userDetails.add(email);
            userDetails.add(givenName);
            userDetails.add(familyName);
            userDetails.add(displayName);
            userDetails.add("");

            // Without a photo the image entry is an empty string and sign-out happens at once;
            // with a photo, onImageReady signs out after the download finishes.
            if (uri == null) {
                userDetails.add("");
                signOutAndRevoke();
                new UserSyncTask().execute();
            } else {
                new ProfileImageTask(uri.toString()).execute();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        database = CookeryDatabase.getInstance(this);
        database.getDatabase();
        // A fresh CallbackManager each time the screen resumes; the Facebook button listener is
        // also re-attached here.
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton = (LoginButton) findViewById(R.id.login_button);

        facebookButton = (ImageButton) findViewById(R.id.btnLoginFacebook);
        facebookButton.setOnClickListener(new FacebookButtonClickListener(Login.this));
    }

    /**
     * Downloads the photo on a background thread, decodes it to a Bitmap, encodes it with
     * ImageDecoder and appends the result as the eighth userDetails entry. The result is true only
     * when that encoded string is not empty.
     */
    class ProfileImageTask extends AsyncTask<Void, Void, Boolean> {

        String imageUrl;

        public ProfileImageTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            URL imageUrl = null;
            try {
                imageUrl = new URL(this.imageUrl);
            } catch (MalformedURLException ignored) {

            }

            // try-with-resources closes the stream; an IOException leaves profileBitmap unchanged.
            try (InputStream in = imageUrl.openConnection().getInputStream()) {
                profileBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException ignored) {
            }

            try {
                encodedImage = ImageDecoder.encode(profileBitmap);
            } catch (Exception ignored) {

            }
            // On true the encoded image becomes the last entry; on false nothing is appended.
            if (!encodedImage.equals("")) {
                userDetails.add(encodedImage);
                return true;
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onImageReady(aBoolean);
        }

        /**
         * Runs on the main thread. It first drops the provider session for whichever provider was
         * used, then either uploads the details or shows the error snackbar and closes the loading
         * dialog.
         */
        protected void onImageReady(Boolean aBoolean) {

            if (usingGoogle) {
                signOutAndRevoke();
            } else {
                LoginManager.getInstance().logOut();
            }

            if (aBoolean)
                new UserSyncTask().execute();
            else {
                showSnackbar("Something went wrong");
                snackbar.show();
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Posts userDetails through CookeryService off the main thread and keeps the server's reply in
     * result for handleResult.
     */
    private class UserSyncTask extends AsyncTask<Void, Void, String> {

        String result;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            String response = "";
            result = CookeryService.addUserDetails(userDetails);
            if (!result.equals("")) {
                response = result;
            } else {
                response = result;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }

        protected void handleResult(String s) {
            // Both "True" and "User already exist" count as registered. FavouriteService starts
            // only when the details were saved locally and the favourite-start preference is on.
            // Any other reply, including "False", shows the same error snackbar.
            if (result.equals("True") || result.equals("User already exist")) {
                database.saveUserDetails(userDetails);


                if(database.hasUserDetails()&&appPreferences.getFavouriteStart()){
                    startService(new Intent(Login.this,FavouriteService.class));
                }

                goHome();
                loadingDialog.dismiss();
            } else {
                if (result.equals("False")) {
                    showSnackbar("Something went wrong");
                    snackbar.show();
                    loadingDialog.dismiss();
                } else {
                    showSnackbar("Something went wrong");
                    snackbar.show();
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    final void loginWithFacebook() {
        usingGoogle = false;
        loadingDialog.show(false);
        facebookLoginButton.setLoginBehavior(LoginBehavior.WEB_ONLY);
        facebookLoginButton.setReadPermissions("public_profile", "email", "user_friends", "user_birthday");
        facebookLoginButton.performClick();
        facebookLoginButton.setPressed(true);
        facebookLoginButton.invalidate();
        facebookLoginButton.registerCallback(callbackManager, facebookCallback);
        facebookLoginButton.setPressed(false);
        facebookLoginButton.invalidate();
    }
}
