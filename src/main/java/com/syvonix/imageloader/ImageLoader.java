/*
 * Sets the picture for a url on an ImageView through three tiers: a process-wide memory cache,
 * files under the app's cache folder, and an HTTP download. displayImage runs on the caller's
 * thread, shows the placeholder and queues work on one of three shared worker threads. The worker
 * reads or downloads the file, decodes it, stores it in memory and posts the result to the main
 * thread. The wanted map ties each view to the url it last asked for. Both the worker and the
 * posted task check it, so a view reused for another url does not receive the older picture.
 */
package com.syvonix.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from urls into ImageViews: a placeholder first, then the picture from memory,
 * from the cache folder or downloaded in the background.
 */
public class ImageLoader {
    /**
     * Upper bound in pixels for each side of a decoded bitmap, applied through the power-of-two
     * sample size in decode.
     */
    private static final int MAX_SIZE = 800;
    /**
     * Static, so every ImageLoader shares one cache. sizeOf returns bytes, so the capacity is an
     * eighth of the heap in bytes; a 256 MB heap gives a 32 MB cache, and least recently used
     * bitmaps are evicted beyond that.
     */
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /**
     * Static pool shared by all loaders; at most three loads run at once and the rest wait in its
     * queue.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(3);
    /**
     * Views may only be touched on the main thread, so results are posted through this handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The url each view wants now; a recycled row asking for another url replaces its entry. */
    private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final File cacheDir;

    public ImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
    }

    public void displayImage(final String url, int placeholderResId, final ImageView view) {
        // With no url, dropping the view's entry makes any load still pending for it stop at its
        // wanted check.
        if (url == null || url.isEmpty()) {
            wanted.remove(view);
            view.setImageResource(placeholderResId);
            return;
        }
        // Recorded before the cache lookup, so an earlier request for this view that finishes
        // later is discarded.
        wanted.put(view, url);
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // Replaces whatever a recycled view showed before while the real picture loads.
        view.setImageResource(placeholderResId);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // The view may have asked for another url while this task waited in the pool
                // queue.
                if (!url.equals(wanted.get(view))) return;
                final Bitmap bitmap;
                try {
                    bitmap = load(url);
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null) return;
                // Cached even if the view has moved on, so a later request for the same url is
                // served from memory.
                memoryCache.put(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(wanted.get(view))) view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * The bitmap from the cache folder, downloading it there first when missing; null on failure.
     */
    private Bitmap load(String url) throws Exception {
        File file = new File(cacheDir, fileName(url));
        // Only the file's existence is checked, so an existing file is reused and never downloaded
        // again.
        if (!file.exists() && !download(url, file)) return null;
        Bitmap bitmap = decode(file);
        // A file that does not decode as an image is removed, so the next request downloads it
        // again.
        if (bitmap == null) file.delete();
        return bitmap;
    }

    private boolean download(String url, File file) {
        HttpURLConnection connection = null;
        // The download goes to a .part file and is renamed only when complete, so load never finds
        // a half-written file under the final name.
        File part = new File(cacheDir, file.getName() + ".part");
        try {
            cacheDir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            // Any status other than 200 counts as failure and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } finally {
                out.close();
                in.close();
            }
            return part.renameTo(file);
        } catch (Exception e) {
            // Removes a partial file left by a failed transfer.
            part.delete();
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Decodes the file, scaled down by powers of two until neither side exceeds MAX_SIZE.
     */
    private static Bitmap decode(File file) throws Exception {
        // The whole file is read into memory; the loop continues because a single read may return
        // fewer bytes than asked.
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0, n;
            while (read < data.length && (n = in.read(data, read, data.length - read)) != -1) read += n;
        } finally {
            in.close();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the dimensions are read and no pixels are allocated.
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        // Non-positive dimensions mean the data is not a decodable image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        int scale = 1;
        while (bounds.outWidth / scale > MAX_SIZE || bounds.outHeight / scale > MAX_SIZE) scale *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static String fileName(String url) {
        try {
            StringBuilder name = new StringBuilder();
            // The 16-byte MD5 digest becomes a 32-character hex name, so any url maps to a valid,
            // fixed-length file name.
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (Exception e) {
            // Used only if MD5 or UTF-8 is unavailable.
            return String.valueOf(url.hashCode());
        }
    }
}
