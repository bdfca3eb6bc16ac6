// Stand-in for a device running the app: the start command (mvn -q test -Dtest=StartApp) launches
// SplashScreen under Robolectric against the recipe server stand-in, follows it to the next screen
// and saves a picture of each screen to target/screens/<Activity>.png.
package stubs.server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.syvonix.activities.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A fresh install: the app copies its bundled store to this relative path on first open.
        File appData = new File("data/data/com.syvonix.cookery");
        appData.mkdirs();
        new File(appData, "Cookery.sqlite").delete();
        RecipeServer.start();
        // Frames wait for the clock instead of moving it, so idling ends while the splash's
        // progress bar animates without end.
        ShadowChoreographer.setPaused(true);

        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        save(splash);

        // The download runs on an AsyncTask thread; its result and the delayed navigation come
        // back through the main looper.
        Intent next = null;
        long end = System.currentTimeMillis() + 30000;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            save(splash);
            fail("SplashScreen started no other screen within 30 s (see target/screens/SplashScreen.png)");
        }

        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        save(activity);
        System.out.println("Reached: " + cls.getSimpleName());
    }

    /**
     * Draws the activity's window at the display size into target/screens/<SimpleName>.png.
     */
    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels > 0 ? metrics.widthPixels : 1080;
        int height = metrics.heightPixels > 0 ? metrics.heightPixels : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
