/*
 * Draws the view's drawable as a filled circle by painting it through a BitmapShader rather than
 * clipping the canvas. onDraw turns the current drawable into a bitmap with toBitmap and keeps
 * both in shaderDrawable and bitmap, converting again only when getDrawable returns a different
 * object. On every draw it rebuilds shaderMatrix so that the bitmap covers the largest circle that
 * fits inside the padding, centred in the content box.
 */
package com.syvonix.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture centre-cropped to a circle.
 */
public class CircleImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Drawable shaderDrawable;
    private Bitmap bitmap;

    public CircleImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        // Compared by identity, so a drawable that changes its own pixels while staying the same
        // object keeps the bitmap made earlier.
        if (drawable != shaderDrawable) {
            shaderDrawable = drawable;
            bitmap = toBitmap(drawable);
        }
        if (bitmap == null) return;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the shorter side of the content box; with a 200x120 content area the
        // diameter is 120.
        float diameter = Math.min(width, height);
        if (diameter <= 0) return;

        // Centre-crop the bitmap onto the square the circle sits in.
        float scale = diameter / Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Scaling by diameter over the shorter bitmap side makes the shorter side exactly fill the
        // circle. For a 400x300 bitmap and diameter 120, the scale is 0.4, giving 160x120, and the
        // x shift is left + (200 - 160) / 2 = left + 20.
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(left + (width - bitmap.getWidth() * scale) / 2f,
                top + (height - bitmap.getHeight() * scale) / 2f);
        // CLAMP only matters outside the scaled bitmap, and the centre-crop above keeps the circle
        // inside it.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(left + width / 2f, top + height / 2f, diameter / 2f, paint);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables without an intrinsic size report a non-positive value and are rendered at the
        // view's size instead; Math.max(1, ...) keeps createBitmap from getting a zero size before
        // layout.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return result;
    }
}
