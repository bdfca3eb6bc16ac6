// Stand-in for the Android design library's CollapsingToolbarLayout: a FrameLayout (the app bar
// holding the header image and toolbar) that draws its title over its children at the bottom left.
package android.support.design.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence title;
    private boolean titleEnabled = true;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28,
                getResources().getDisplayMetrics()));
        titlePaint.setShadowLayer(4f, 0f, 2f, 0x99000000);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        invalidate();
    }

    public void setExpandedTitleColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    public void setTitleEnabled(boolean enabled) {
        titleEnabled = enabled;
        invalidate();
    }

    /** Shown as the bar's background colour behind its children. */
    public void setContentScrimColor(int color) {
        setBackgroundColor(color);
    }

    /** Applied to the window's status bar when the bar sits in an activity. */
    public void setStatusBarScrimColor(int color) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setStatusBarColor(color);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!titleEnabled || title == null || title.length() == 0) {
            return;
        }
        float margin = 32 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * margin;
        if (width <= 0) {
            return;
        }
        CharSequence text = TextUtils.ellipsize(title, titlePaint, width, TextUtils.TruncateAt.END);
        canvas.drawText(text, 0, text.length(), margin, getHeight() - margin, titlePaint);
    }
}
