/*
 * Robolectric tests of the Login screen's Google and Facebook sign-in paths. Each test builds
 * Login through login(), taps a sign-in button and feeds back the sign-in screen's result through
 * answer(). It then waits for background work to open Home, or for the failure snackbar, and
 * checks the stored user and the server's record. network() takes the device offline and puts the
 * network back, and leaveLogin takes Login through the rest of its lifecycle after every test.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.service.CookeryService;
import com.syvonix.service.ImageDecoder;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends AppDevice {
    private static final String GOOGLE = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String FACEBOOK = "com.facebook.LOGIN";
    private ActivityController<Login> controller;

    @Test
    public void googleSignInRegistersAndStoresTheUserStartsLikesSyncAndOpensHome() {
        // nanoTime gives each run a new id, so the server's "User already exist" check later
        // proves that this sign-in registered it.
        String id = "google-" + System.nanoTime();
        Login login = login();
        clickText(login, "Sign in with Google");
        answer(login, GOOGLE, 9001, Activity.RESULT_OK, new Intent().putExtra("idToken", "token-" + id)
                .putExtra("id", id).putExtra("email", id + "@example.com").putExtra("displayName", "Grace Hopper"));

        // Registration runs off the main thread, so this polls; peek leaves the intent in the
        // queue for opened() to check.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        opened(login, Home.class);
        // The started FavouriteService is the likes sync named in the test.
        assertEquals(FavouriteService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        CookeryDatabase database = store();
        assertEquals(id, database.getUserId());
        assertEquals("Grace Hopper", database.getUserFullName().trim());
        // Home opening alone does not prove registration; the server must now refuse the same id
        // as a duplicate.
        assertKnownToServer(id);
    }

    @Test
    public void facebookSignInFetchesProfileAndPictureStoresTheUserAndOpensHome() {
        String id = "facebook-" + System.nanoTime();
        Login login = login();
        login.findViewById(R.id.btnLoginFacebook).performClick();
        answer(login, FACEBOOK, 64206, Activity.RESULT_OK, new Intent().putExtra("id", id)
                .putExtra("email", id + "@example.com").putExtra("gender", "female").putExtra("birthday", "12/10/1815")
                .putExtra("first_name", "Ada").putExtra("last_name", "Lovelace"));

        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        opened(login, Home.class);
        CookeryDatabase database = store();
        assertEquals(id, database.getUserId());
        assertEquals("Ada Lovelace", database.getUserFullName());
        // The picture is stored as Base64 text, so a non-null decode means a real image was
        // downloaded and saved.
        assertNotNull(ImageDecoder.decode(database.getUserImage()));
        assertKnownToServer(id);
    }

    @Test
    public void failedOrOfflineGoogleSignInKeepsLoginWithoutUserAndSkipOpensHome() {
        Login login = login();
        NetworkInfo online = network(null);
        clickText(login, "Sign in with Google");
        assertEquals("No Internet Connection", snackbarText(login));
        // While offline, no sign-in screen may be started at all.
        assertNull(shadowOf(login).peekNextStartedActivityForResult());

        network(online);
        clickText(login, "RETRY");
        answer(login, GOOGLE, 9001, Activity.RESULT_CANCELED, new Intent());
        // An account without an id is refused by the server.
        clickText(login, "Sign in with Google");
        answer(login, GOOGLE, 9001, Activity.RESULT_OK, new Intent().putExtra("idToken", "token-no-id"));
        waitUntil(() -> "Something went wrong".equals(snackbarText(login)));
        // The progress dialog must be gone after a failure, or Login would stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(store().hasUserDetails());

        clickText(login, "Skip");
        opened(login, Home.class);
    }

    @Test
    public void facebookRetryAfterOfflineCancelAndMissingPicture() {
        Login login = login();
        clickText(login, "Sign in with Google");
        answer(login, GOOGLE, 9001, Activity.RESULT_CANCELED, new Intent());
        NetworkInfo online = network(null);
        login.findViewById(R.id.btnLoginFacebook).performClick();
        idle();
        assertEquals("No Internet Connection", snackbarText(login));
        assertNull(shadowOf(login).peekNextStartedActivityForResult());

        network(online);
        clickText(login, "RETRY");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answer(login, FACEBOOK, 64206, Activity.RESULT_CANCELED, new Intent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Without an id there is no profile picture to download.
        login.findViewById(R.id.btnLoginFacebook).performClick();
        // With only a first name, the id is null and the picture download fails, which ends in
        // "Something went wrong".
        answer(login, FACEBOOK, 64206, Activity.RESULT_OK, new Intent().putExtra("first_name", "Ada"));
        waitUntil(() -> "Something went wrong".equals(snackbarText(login)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(store().hasUserDetails());

        // A failed profile request answers with no profile.
        login.findViewById(R.id.btnLoginFacebook).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        new FacebookProfileRequestCallback(new FacebookLoginCallback(login)).onCompleted(null, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The Login screen, stopped after the test so that it stops hearing of sign-ins. */
    private Login login() {
        controller = Robolectric.buildActivity(Login.class).setup();
        idle();
        return controller.get();
    }

    @After
    public void leaveLogin() {
        // controller is null only if the test never built Login; destroying it stops it from
        // handling later sign-ins.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Checks the sign-in screen Login started for a result, and answers it. */
    private static void answer(Login login, String action, int requestCode, int resultCode, Intent result) {
        // Lets the click's queued work run, so the request for a result has been recorded before
        // it is read.
        idle();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("no sign-in screen started", request);
        assertEquals(action, request.intent.getAction());
        assertEquals(requestCode, request.requestCode);
        // A start for a result is also recorded as a plain started activity. Removing it here
        // means later peekNextStartedActivity and opened() calls see only the screens opened after
        // the result.
        shadowOf(login).getNextStartedActivity();
        // Delivers the result as if the sign-in screen had finished with it; the idle after it
        // runs Login's handling.
        shadowOf(login).receiveResult(request.intent, resultCode, result);
        idle();
    }

    private static void assertKnownToServer(String id) {
        // Only the id is given and every other field is empty; a registered id gets the duplicate
        // answer whatever the other fields hold.
        assertEquals("User already exist", CookeryService.addUserDetails(Arrays.asList(id, "", "", "", "", "", "", "")));
    }

    /** Sets the device's active network (null: offline) and returns the one it had. */
    private NetworkInfo network(NetworkInfo info) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // With null, getActiveNetworkInfo returns null, so NetworkHelper.isConnected reports
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(info);
        return before;
    }
}
