/*
 * Receives the asynchronously generated palette for a recipe image, keeping a link back to the
 * loader that requested it.
 */
package com.syvonix.activities;

import android.support.v7.graphics.Palette;

class RecipePaletteCallback implements Palette.PaletteAsyncListener {

    final RecipeImageLoadCallback loader;

    RecipePaletteCallback(RecipeImageLoadCallback _loader){
        loader = _loader;
    }

    @Override
    public void onGenerated(Palette palette) {
    }
}
