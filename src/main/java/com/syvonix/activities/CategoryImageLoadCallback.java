package com.syvonix.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

/**
 * When the image load reports success, derives a palette from the loaded bitmap and applies it
 * to the category.
 */
class CategoryImageLoadCallback implements Callback {
    final SingleCategory category;
    final ImageView imageView;

    CategoryImageLoadCallback(SingleCategory _category, ImageView _imageView){
        this.category = _category;
        this.imageView = _imageView;
    }

    @Override
    public void onSuccess() {
        // Requires the ImageView to hold a BitmapDrawable at this point; any other drawable type
        // throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        Palette.from(bitmap).generate(new CategoryPaletteCallback(CategoryImageLoadCallback.this));

    }

    /**
     * Nothing happens here, so the ImageView stays as the load left it: cleared, as no placeholder is set.
     */
    @Override
    public void onError() {

    }
}
