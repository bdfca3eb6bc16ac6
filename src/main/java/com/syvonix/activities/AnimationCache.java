/*
 * Loads a fixed set of view animations once and shares them through one lazily created instance.
 * getInstance stores the given context in a static field before the first construction, because
 * the constructor loads every animation through that field. Later calls only replace the stored
 * context and return the same instance holding the same Animation objects.
 */
package com.syvonix.activities;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syvonix.cookery.R;

public class AnimationCache {

    public static AnimationCache instance = null;
    public Animation slideInLeft,slideOutLeft,slideInRight,slideOutRight,zoomIn,customAnim,slideInBottom,
    fadeIn,fadeOut;
    public static Context context;

    public static AnimationCache getInstance(Context _context) {
        // Updated on every call, but only the context stored before the first construction is used
        // to load the animations.
        context = _context;
        if (instance == null) {
            instance = new AnimationCache();
        }
        return instance;
    }

    private AnimationCache(){

        slideInLeft = loadAnimation(R.anim.slide_in_left);
        slideOutLeft = loadAnimation(R.anim.slide_out_left);
        slideInRight = loadAnimation(R.anim.slide_in_right);
        slideOutRight = loadAnimation(R.anim.slide_out_right);
        zoomIn = loadAnimation(R.anim.zoom_in);
        customAnim = loadAnimation(R.anim.custom_anim);
        slideInBottom = loadAnimation(R.anim.slide_in_bottom);
        fadeIn = loadAnimation(R.anim.fade_in);
        fadeOut = loadAnimation(R.anim.fade_out);
    }

    private Animation loadAnimation(int animID){
        return AnimationUtils.loadAnimation(context, animID);
    }

}
