/*
 * Loads the regular and bold Roboto typefaces from assets once and shares them through a lazily
 * created single instance.
 */
package com.syvonix.activities;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {
    public static FontCache instance = null;
    public Typeface robotoRegular,robotoBold;
    private static Context context;

    public static FontCache getInstance(Context ctx) {
        // The application context is stored so the static field does not keep an activity alive.
        context = ctx.getApplicationContext();

        if (instance == null) {
            instance = new FontCache();
        }

        return instance;
    }

    //Private constructor
    private FontCache() {
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(),"Roboto-Bold.ttf");
    }
}
