// Stand-in for the Picasso image loader (shortened name ab): downloads an image URL in the
// background and sets it on an ImageView as a BitmapDrawable on the main thread.
package com.b.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ab {
    private static ab instance;

    private final Resources resources;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });

    private ab(Context context) {
        resources = context.getApplicationContext().getResources();
    }

    /** The shared loader. */
    public static synchronized ab a(Context context) {
        if (instance == null) {
            instance = new ab(context);
        }
        return instance;
    }

    /** A request for the image at url. */
    public Request a(String url) {
        return new Request(url);
    }

    public final class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /** Loads the image into view, then calls callback.a(), or callback.b() on failure. */
        public void a(final ImageView view, final l callback) {
            executor.execute(() -> {
                final Bitmap bitmap = download(url);
                main.post(() -> {
                    if (bitmap != null) {
                        view.setImageDrawable(new BitmapDrawable(resources, bitmap));
                        if (callback != null) {
                            callback.a();
                        }
                    } else if (callback != null) {
                        callback.b();
                    }
                });
            });
        }
    }

    // The decoded image, scaled down to at most 2048 pixels a side; null on any failure.
    private static Bitmap download(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.trim()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            byte[] data = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > 2048) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
