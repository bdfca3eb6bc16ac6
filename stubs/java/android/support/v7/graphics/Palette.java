// Stand-in for the Android support library's Palette: picks a muted, a light
// vibrant, a vibrant and a dark vibrant colour from a bitmap's pixels, worked out off the main thread.
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Palette {

    /** Receives the palette on the main thread. */
    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "palette");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // Target saturation and lightness ranges: min, target, max for each.
    private static final float[][] MUTED = { { 0f, 0.3f, 0.4f }, { 0.3f, 0.5f, 0.7f } };
    private static final float[][] LIGHT_VIBRANT = { { 0.35f, 1f, 1f }, { 0.55f, 0.74f, 1f } };
    private static final float[][] VIBRANT = { { 0.35f, 1f, 1f }, { 0.3f, 0.5f, 0.7f } };
    private static final float[][] DARK_VIBRANT = { { 0.35f, 1f, 1f }, { 0f, 0.26f, 0.45f } };

    private final Integer muted;
    private final Integer lightVibrant;
    private final Integer vibrant;
    private final Integer darkVibrant;

    /** Starts a palette for bitmap; call generate(listener) on the result. */
    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public static final class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** Works the palette out in the background and hands it to listener on the main thread. */
        public void generate(final PaletteAsyncListener listener) {
            EXECUTOR.execute(() -> {
                final Palette palette = new Palette(bitmap);
                MAIN.post(() -> listener.onGenerated(palette));
            });
        }
    }

    private Palette(Bitmap bitmap) {
        // Sample at most about 100 x 100 pixels, counting colours quantised to 4 bits a channel.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int step = Math.max(1, Math.max(w, h) / 100);
        Map<Integer, int[]> buckets = new HashMap<>();
        int[] row = new int[w];
        for (int y = 0; y < h; y += step) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x += step) {
                int c = row[x];
                if ((c >>> 24) < 128) {
                    continue;
                }
                int key = ((c >> 20) & 0xF) << 8 | ((c >> 12) & 0xF) << 4 | ((c >> 4) & 0xF);
                int[] sum = buckets.get(key);
                if (sum == null) {
                    sum = new int[4];
                    buckets.put(key, sum);
                }
                sum[0] += (c >> 16) & 0xFF;
                sum[1] += (c >> 8) & 0xFF;
                sum[2] += c & 0xFF;
                sum[3]++;
            }
        }
        muted = pick(buckets, MUTED);
        lightVibrant = pick(buckets, LIGHT_VIBRANT);
        vibrant = pick(buckets, VIBRANT);
        darkVibrant = pick(buckets, DARK_VIBRANT);
    }

    // The bucket's mean colour within the target ranges that is closest to the target and most
    // common; null when none qualifies.
    private static Integer pick(Map<Integer, int[]> buckets, float[][] target) {
        int maxPopulation = 1;
        for (int[] sum : buckets.values()) {
            maxPopulation = Math.max(maxPopulation, sum[3]);
        }
        Integer best = null;
        float bestScore = -1f;
        for (int[] sum : buckets.values()) {
            int r = sum[0] / sum[3];
            int g = sum[1] / sum[3];
            int b = sum[2] / sum[3];
            float[] hsl = hsl(r, g, b);
            float[] s = target[0];
            float[] l = target[1];
            if (hsl[0] < s[0] || hsl[0] > s[2] || hsl[1] < l[0] || hsl[1] > l[2]) {
                continue;
            }
            float score = (1f - Math.abs(hsl[0] - s[1])) + 2f * (1f - Math.abs(hsl[1] - l[1]))
                    + (float) sum[3] / maxPopulation;
            if (score > bestScore) {
                bestScore = score;
                best = 0xFF000000 | r << 16 | g << 8 | b;
            }
        }
        return best;
    }

    // Saturation and lightness (HSL), each 0..1.
    private static float[] hsl(int r, int g, int b) {
        float rf = r / 255f;
        float gf = g / 255f;
        float bf = b / 255f;
        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float l = (max + min) / 2f;
        float s = max == min ? 0f : (max - min) / (1f - Math.abs(2f * l - 1f));
        return new float[] { Math.min(1f, s), l };
    }

    /** Muted colour, or def. */
    public int getMutedColor(int def) {
        return muted != null ? muted : def;
    }

    /** Light vibrant colour, or def. */
    public int getLightVibrantColor(int def) {
        return lightVibrant != null ? lightVibrant : def;
    }

    /** Vibrant colour, or def. */
    public int getVibrantColor(int def) {
        return vibrant != null ? vibrant : def;
    }

    /** Dark vibrant colour, or def. */
    public int getDarkVibrantColor(int def) {
        return darkVibrant != null ? darkVibrant : def;
    }
}
