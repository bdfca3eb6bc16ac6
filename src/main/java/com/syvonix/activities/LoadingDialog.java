/*
 * Shows a full-width dialog with no title that holds an animated gradient progress bar, and closes
 * it on request. Each call to show builds a new Dialog and stores it in the dialog field. dismiss
 * therefore acts on the Dialog from the most recent show, or on the unshown one made by the
 * constructor if show was never called.
 */
package com.syvonix.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import com.syvonix.cookery.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

public class LoadingDialog {
    private Dialog dialog;
    private LayoutInflater inflater;
    private Context context;

    public LoadingDialog(Context _context){
        context = _context;
        // The inflater is kept for building the dialog content on each show.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(context);
    }

    public void show(boolean cancelable){
        dialog = new Dialog(context);
        View dialogView = inflater.inflate(R.layout.layout_progress, null, false);
        SmoothProgressBar progressBar = (SmoothProgressBar) dialogView.findViewById(R.id.gradient);
        // The colors come from the colors array resource. The section count, separator length,
        // speed and direction are fixed here.
        progressBar.setIndeterminateDrawable(
                new SmoothProgressDrawable.Builder(context)
                        .colors(context.getResources().getIntArray(R.array.colors))
                        .mirrorMode(true)
                        .interpolator(new DecelerateInterpolator())
                        .sectionsCount(3)
                        .separatorLength(8)
                        .speed(1.6f)
                        .reversed(true)
                        .build()
        );

        // Must come before setContentView, because Android rejects window feature requests after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(cancelable);
        dialog.show();

        // Sizing and the transparent background are applied to the window after show(): full
        // screen width, and as tall as the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
