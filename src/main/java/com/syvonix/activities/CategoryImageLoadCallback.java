package com.syvonix.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * When the image load reports through a(), derives a palette from the loaded bitmap and applies it
 * to the category.
 */
class CategoryImageLoadCallback implements com.b.a.l{
    final SingleCategory category;
    final ImageView imageView;

    CategoryImageLoadCallback(SingleCategory _category, ImageView _imageView){
        this.category = _category;
        this.imageView = _imageView;
    }

    @Override
    public void a() {
        // Requires the ImageView to hold a BitmapDrawable at this point; any other drawable type
        // throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        android.support.v7.d.d.a(bitmap).a(new CategoryPaletteCallback(CategoryImageLoadCallback.this));

    }

    /**
     * Nothing happens here, so the ImageView keeps whatever it showed before.
     */
    @Override
    public void b() {

    }
}
