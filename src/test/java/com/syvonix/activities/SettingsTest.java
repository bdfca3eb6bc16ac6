/*
 * Tests the Settings screen and AboutUs. The name shown is the app name for a guest and the user's
 * name once signed in. Invite Friends sends an ACTION_SEND share with the store link. Both the
 * Back row and the back key open Home. Rate opens the market link, or shows a snackbar when no app
 * can handle it. About opens AboutUs with the app name and version.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvonix.cookery.R;

import org.junit.Test;

public class SettingsTest extends AppDevice {

    @Test
    public void settingsShowsTheUsersNameOrTheAppName() {
        assertEquals("Cookery", text(start(Settings.class), R.id.tvName));
        signedIn("settings-user");
        assertEquals("Ada Lovelace", text(start(Settings.class), R.id.tvName));
    }

    @Test
    public void settingsInvitesFriendsAndGoesBackHome() {
        Settings settings = start(Settings.class);
        clickText(settings, "Invite Friends");
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.syvonix.cookery",
                share.getStringExtra(Intent.EXTRA_TEXT));
        clickText(settings, "Back");
        opened(settings, Home.class);
        Settings other = start(Settings.class);
        other.onBackPressed();
        opened(other, Home.class);
    }

    @Test
    public void rateAppOpensTheStoreOrSaysNoStoreAppIsInstalled() {
        Settings settings = start(Settings.class);
        clickText(settings, "Love this app? Rate it");
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.syvonix.cookery", market.getDataString());

        // With activity checks on, the shadow application refuses to start an intent that no
        // installed activity resolves, so the market link fails and the snackbar appears instead.
        shadowOf(app).checkActivities(true);
        clickText(settings, "Love this app? Rate it");
        assertEquals("Play store not installed", snackbarText(settings));
    }

    @Test
    public void aboutShowsTheAppNameAndTheManifestVersion() {
        Settings settings = start(Settings.class);
        clickText(settings, "About");
        // The intent that Settings sent is used to start AboutUs itself. The version shown comes
        // from the manifest.
        AboutUs about = start(AboutUs.class, opened(settings, AboutUs.class));
        assertEquals("Cookery", text(about, R.id.tvBrandName));
        assertEquals("1.0", text(about, R.id.tvVersion));
    }
}
