package com.syvonix.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Turns a bitmap into Base64 text for the store and the server, and back.
 */
public class ImageDecoder {

    /**
     * Base64 of the bitmap compressed as PNG; "" for a null bitmap.
     */
    public static String encode(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes the stored image: the bytes of the Base64 text that encode made. Null when there
     * is nothing stored or it is not an image.
     */
    public static Bitmap decode(byte[] stored) {
        if (stored == null || stored.length == 0) return null;
        try {
            // A TEXT column read as a blob may end with the string's NUL terminator.
            String text = new String(stored, StandardCharsets.UTF_8).replace("\u0000", "").trim();
            if (text.isEmpty()) return null;
            byte[] image = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (Exception e) {
            return null;
        }
    }
}
