/*
 * After a recipe image loads, generates a palette from its bitmap asynchronously and passes it to
 * RecipePaletteCallback.
 */
package com.syvonix.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.graphics.Palette;

import com.squareup.picasso.Callback;
import com.syvonix.cookery.R;

/**
 * Recipe counterpart of CategoryImageLoadCallback, but onError() shows a placeholder instead of doing
 * nothing.
 */
class RecipeImageLoadCallback implements Callback {

    final SingleRecipe recipe;
    final SquareImageView imageView;

    RecipeImageLoadCallback(SingleRecipe _recipe, SquareImageView _imageView){
        recipe = _recipe;
        imageView = _imageView;
    }

    @Override
    public void onSuccess() {
        // The cast requires the loaded drawable to be a BitmapDrawable. Any other drawable throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        Palette.from(bitmap).generate(new RecipePaletteCallback(RecipeImageLoadCallback.this));
    }

    @Override
    public void onError() {
        imageView.setImageResource(R.drawable.temp);
    }
}
