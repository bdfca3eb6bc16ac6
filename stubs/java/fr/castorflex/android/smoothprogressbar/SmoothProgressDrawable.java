// Stand-in for the SmoothProgressBar library's drawable and its Builder: coloured sections, split by
// gaps, that keep moving across the bar while it runs.
package fr.castorflex.android.smoothprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class SmoothProgressDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    private final boolean mirror;
    private final Interpolator interpolator;
    private final int sections;
    private final int separatorLength;
    private final float speed;
    private final boolean reversed;
    private final float strokeWidth;

    // Ticks on every frame while the drawable runs.
    private final ValueAnimator ticker = ValueAnimator.ofFloat(0f, 1f);
    private long lastFrame;
    // How far the sections have moved, in sections.
    private float offset;

    SmoothProgressDrawable(int[] colors, boolean mirror, Interpolator interpolator, int sections,
            int separatorLength, float speed, boolean reversed, float strokeWidth) {
        this.colors = colors;
        this.mirror = mirror;
        this.interpolator = interpolator;
        this.sections = sections;
        this.separatorLength = separatorLength;
        this.speed = speed;
        this.reversed = reversed;
        this.strokeWidth = strokeWidth;
        paint.setStyle(Paint.Style.FILL);
        ticker.setDuration(1000);
        ticker.setRepeatCount(ValueAnimator.INFINITE);
        ticker.setInterpolator(new LinearInterpolator());
        ticker.addUpdateListener(this);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        if (r.width() <= 0 || r.height() <= 0) {
            return;
        }
        float height = Math.min(strokeWidth, r.height());
        float top = r.exactCenterY() - height / 2f;
        float span = mirror ? r.width() / 2f : r.width();
        int shift = (int) Math.floor(offset);
        float fraction = offset - shift;
        // Section j lies between boundaries (j + fraction) / sections, bent by the interpolator.
        for (int j = -1; j < sections; j++) {
            float from = ease((j + fraction) / sections) * span;
            float to = ease((j + 1 + fraction) / sections) * span - separatorLength;
            if (to <= from) {
                continue;
            }
            int n = colors.length;
            paint.setColor(colors[((j - shift) % n + n) % n]);
            if (mirror) {
                float c = r.exactCenterX();
                // Outwards from the centre, or inwards when reversed.
                float a = reversed ? span - to : from;
                float e = reversed ? span - from : to;
                canvas.drawRect(c + a, top, c + e, top + height, paint);
                canvas.drawRect(c - e, top, c - a, top + height, paint);
            } else if (reversed) {
                canvas.drawRect(r.right - to, top, r.right - from, top + height, paint);
            } else {
                canvas.drawRect(r.left + from, top, r.left + to, top + height, paint);
            }
        }
    }

    private float ease(float x) {
        return interpolator.getInterpolation(Math.max(0f, Math.min(1f, x)));
    }

    // Moves the sections on each frame while running.
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long now = SystemClock.uptimeMillis();
        // About 0.6 sections per second per section at speed 1, as the bar is meant to look.
        offset += (now - lastFrame) / 1000f * 0.6f * sections * speed;
        offset %= colors.length * sections;
        lastFrame = now;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!ticker.isStarted()) {
            lastFrame = SystemClock.uptimeMillis();
            ticker.start();
        }
    }

    @Override
    public void stop() {
        ticker.cancel();
    }

    @Override
    public boolean isRunning() {
        return ticker.isStarted();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Builder of the drawable. */
    public static class Builder {
        private int[] colors;
        private boolean mirror;
        private Interpolator interpolator = new LinearInterpolator();
        private int sections = 4;
        private int separatorLength;
        private float speed = 1f;
        private boolean reversed;
        private final float strokeWidth;

        public Builder(Context context) {
            TypedArray t = context.obtainStyledAttributes(new int[] { android.R.attr.colorAccent });
            colors = new int[] { t.getColor(0, 0xFF33B5E5) };
            t.recycle();
            float density = context.getResources().getDisplayMetrics().density;
            separatorLength = Math.round(4 * density);
            strokeWidth = 4 * density;
        }

        /** Section colours, used in turn. */
        public Builder colors(int[] colors) {
            // The array is stored as given, even when null or empty, whereas the library's builder
            // throws for a null or empty colour array.
            this.colors = colors;
            return this;
        }

        /** Mirrored about the centre. */
        public Builder mirrorMode(boolean mirror) {
            this.mirror = mirror;
            return this;
        }

        public Builder interpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        /** Number of sections across the bar. */
        public Builder sectionsCount(int sections) {
            // Any count is accepted here, while the library's builder throws unless the count is
            // above zero.
            this.sections = sections;
            return this;
        }

        /** Gap between sections, in pixels. */
        public Builder separatorLength(int separatorLength) {
            this.separatorLength = separatorLength;
            return this;
        }

        public Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        /** Moves the other way. */
        public Builder reversed(boolean reversed) {
            this.reversed = reversed;
            return this;
        }

        public SmoothProgressDrawable build() {
            return new SmoothProgressDrawable(colors, mirror, interpolator, sections, separatorLength, speed, reversed,
                    strokeWidth);
        }
    }
}
