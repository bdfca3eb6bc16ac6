/*
 * Drives the Home screen's drawer rows, built through the drawer's own adapter: the login row that
 * switches between Logout and Login, the rows that open other screens, the share and browser rows,
 * and the feedback dialog.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DrawerTest extends AppDevice {

    @Test
    public void loginRowLogsOutWhenLoggedInAndOpensLoginWhenNot() {
        // A signed-in user with one stored like, so logging out can be seen to clear both.
        signedIn("drawer-user").saveLikes(new ArrayList<>(Arrays.asList("101")), "drawer-user");
        Home home = start(Home.class);
        clickText(home, "Menu");
        assertEquals("Logout", label(row(home, 0)));
        row(home, 0).performClick();
        CookeryDatabase database = store();
        // Logout removes the stored user and that user's likes, and the header falls back to the
        // app name while Home stays open.
        assertFalse(database.hasUserDetails());
        assertFalse(database.isLiked("drawer-user", "101"));
        assertEquals("Login", label(row(home, 0)));
        assertEquals("Cookery", text(home, R.id.tvHeaderName));
        assertFalse(home.isFinishing());

        // With no user stored, the same row now opens Login.
        row(home, 0).performClick();
        opened(home, Login.class);
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        Home home = start(Home.class);
        // The index is the drawer position; 0 and 5 are the login and invite rows, so null skips
        // them.
        Class<?>[] screens = {null, Favourites.class, ShoppingList.class, PlannerEvents.class, Search.class,
                null, Settings.class};
        for (int i = 1; i < screens.length; i++) {
            if (screens[i] == null) continue;
            row(home, i).performClick();
            opened(home, screens[i]);
        }
        // Opening these screens finishes Home, unlike logging out in the test above.
        assertTrue(home.isFinishing());
    }

    @Test
    public void inviteFriendsSharesTheStoreLinkAndLikeUsOpensTheBrowser() {
        Home home = start(Home.class);
        assertEquals("Invite Friends", label(row(home, 5)));
        row(home, 5).performClick();
        // Taking the started intent after each click keeps the next check on the next click's
        // intent.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.syvonix.cookery",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Row 8 opens an https page in a browser.
        row(home, 8).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
    }

    @Test
    public void feedbackRowShowsRateWriteFeedbackAndNoThanks() {
        Home home = start(Home.class);
        // Row 7 shows a dialog whose three choices are tapped in turn.
        row(home, 7).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvRateThis).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.syvonix.cookery", rate.getDataString());
        dialog.findViewById(R.id.tvWriteFeedback).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // No thanks closes the dialog; the rate and mail taps are checked only for the intents
        // they start.
        dialog.findViewById(R.id.tvNoThanks).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The drawer's row at position, made by its own adapter. */
    private static View row(Home home, int position) {
        ListView list = home.findViewById(R.id.list_drawer);
        return list.getAdapter().getView(position, null, list);
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.tvMenuName)).getText().toString();
    }
}
