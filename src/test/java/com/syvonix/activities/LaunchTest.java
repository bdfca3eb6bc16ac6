/*
 * Tests the start-up flow through SplashScreen and the launch helper, which returns the intent of
 * the screen started next. A first launch downloads six recipes into the store and leads to Intro.
 * Later launches lead to Login, or to Home once a user is signed in. Offline, the splash starts
 * nothing and shows a snackbar with a RETRY action. The recipes.data system property points the
 * download at a tab-separated file, so a record can be rejected. formatDuration is tested on a
 * bare instance.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.Recipe;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppDevice {

    @Test
    public void firstLaunchStoresTheServersRecipesAndOpensIntroThenLoginThenHome() {
        assertEquals(Intro.class.getName(), launch().getComponent().getClassName());
        CookeryDatabase database = store();
        ArrayList<Recipe> recipes = database.getAllRecipes();
        assertEquals(6, recipes.size());
        // The last stored recipe is expected to be Vegetable Curry, whose durations run past an
        // hour.
        Recipe curry = recipes.get(recipes.size() - 1);
        assertEquals("Vegetable Curry", curry.name);
        assertEquals("1 hr, 10 min/1 hr, 25 min", curry.cookingTime);
        assertEquals("http://recipes.example/admin/vegetable_curry.png", curry.imageUrl);
        assertEquals(4, database.getIngredients(curry.refNo).size());

        // The second launch goes to Login, not Intro, so a finished first launch is remembered.
        assertEquals(Login.class.getName(), launch().getComponent().getClassName());
        signedIn("launch-user");
        assertEquals(Home.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void offlineLaunchOffersRetryWithoutStoredRecipesAndGoesOnWithThem() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idle();
        assertEquals("No Internet Connection", snackbarText(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        clickText(splash, "RETRY");
        // The download after the retry finishes off the main thread, so the test polls until a
        // screen is started.
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);

        // Even with the network off again, launch reaches Login, because the retry has stored the
        // recipes.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(Login.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aRecipeWithoutItsPreparationTimeFailsTheDownloadWithAMessage() throws Exception {
        Path data = Files.createTempFile("recipes", ".tsv");
        // A single record whose seventh field, the preparation time, is empty (two tabs in a row).
        Files.write(data, "R\t901\tToast\tBread\tBreakfast\t1\t\t5\ttoast.png\tToast the bread.\n".getBytes(StandardCharsets.UTF_8));
        String before = System.getProperty("recipes.data");
        System.setProperty("recipes.data", data.toString());
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            waitUntil(() -> "Something went wrong".equals(snackbarText(splash)));
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // Restores or clears the property so that tests run after this one read the default
            // data.
            if (before == null) System.clearProperty("recipes.data"); else System.setProperty("recipes.data", before);
            Files.delete(data);
        }
    }

    @Test
    public void formatDurationSpellsDaysHoursAndMinutes() {
        SplashScreen splash = new SplashScreen();
        // Zero minutes gives an empty string. The units are day, hr and min, joined by ", ", and
        // only hr takes an s. For example 1501 = 1440 + 60 + 1 gives "1 day, 1 hr, 1 min". For two
        // days only the prefix "2 day" is checked, so the plural form of day is left open.
        assertEquals("", splash.formatDuration(0));
        assertEquals("45 min", splash.formatDuration(45));
        assertEquals("1 hr", splash.formatDuration(60));
        assertEquals("2 hrs, 5 min", splash.formatDuration(125));
        assertEquals("1 day, 1 hr, 1 min", splash.formatDuration(24 * 60 + 61));
        assertTrue(splash.formatDuration(2 * 24 * 60).startsWith("2 day"));
    }
}
