/*
 * Hands the palette generated from a category image to the category held by the originating load
 * callback, through applyPalette.
 */
package com.syvonix.activities;

import android.support.v7.graphics.Palette;

class CategoryPaletteCallback implements Palette.PaletteAsyncListener {
    final CategoryImageLoadCallback loader;

    CategoryPaletteCallback(CategoryImageLoadCallback _loader){
        loader = _loader;
    }

    @Override
    public void onGenerated(Palette palette) {
        loader.category.applyPalette(palette);
    }
}
