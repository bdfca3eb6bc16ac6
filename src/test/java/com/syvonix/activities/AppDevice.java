package com.syvonix.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.service.CookeryService;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.server.RecipeServer;

/**
 * Plays the device for the tests: a fresh install of the app, the recipe server stand-in running,
 * and helpers that let the main looper and background tasks run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppDevice {
    protected Application app;

    @Before
    public void freshInstall() {
        File appData = new File("data/data/com.syvonix.cookery");
        appData.mkdirs();
        new File(appData, "Cookery.sqlite").delete();
        RecipeServer.start();
        // The progress bars animate without end; paused frames let idling finish.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        SessionStore.setValue("");
        FirebaseAuth.getInstance().signOut();
        idle();
    }

    /** Runs the main looper, giving background threads real time, until done holds (20 s at most). */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Launches the app at its splash screen and returns the screen it opens next. */
    protected Intent launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    /** The next screen that activity opened, checked to be of the given class. */
    protected static Intent opened(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            fail("expected " + screen.getSimpleName() + " to open, got " + next);
        }
        return next;
    }

    protected CookeryDatabase store() {
        CookeryDatabase database = CookeryDatabase.getInstance(app);
        database.getDatabase();
        return database;
    }

    /** Registers a user at the server and stores it on the device, as Login does after sign-in. */
    protected CookeryDatabase signedIn(String userId) {
        java.util.List<String> details = Arrays.asList(userId, "", userId + "@example.com", "", "", "Ada", "Lovelace", "");
        CookeryService.addUserDetails(details);
        CookeryDatabase database = store();
        database.saveUserDetails(details);
        return database;
    }

    /** Opens the planner's options dialog with the given button and taps the row at position. */
    protected static void choose(MealPlanner planner, int button, int position) {
        planner.findViewById(button).performClick();
        idle();
        android.widget.ListView options = planner.dialog.findViewById(com.syvonix.cookery.R.id.lvDate);
        options.getAdapter().getView(position, null, options).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the first view under the activity's window that shows exactly this text. */
    protected static void clickText(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        if (view == null) fail("no view shows " + label);
        view.performClick();
        idle();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String snackbarText(Activity activity) {
        View bar = activity.findViewById(com.syvonix.cookery.R.id.snackbar_text);
        return bar == null ? null : ((TextView) bar).getText().toString();
    }
}
