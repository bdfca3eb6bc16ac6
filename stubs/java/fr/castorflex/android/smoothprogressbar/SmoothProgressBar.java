// Stand-in for the SmoothProgressBar library's progress bar: an indeterminate, horizontal
// ProgressBar whose indeterminate drawable is a moving-sections drawable unless one is set.
package fr.castorflex.android.smoothprogressbar;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class SmoothProgressBar extends ProgressBar {

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style lets the drawable span the whole width.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
        setIndeterminateDrawable(new SmoothProgressDrawable.Builder(context).build());
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        // A drawable swapped in while the bar is already on screen starts moving at once.
        if (d instanceof Animatable && isIndeterminate() && isAttachedToWindow()
                && getVisibility() == View.VISIBLE) {
            ((Animatable) d).start();
        }
    }
}
