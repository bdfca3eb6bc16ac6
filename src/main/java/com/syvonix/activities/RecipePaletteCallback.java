package com.syvonix.activities;

/**
 * Receives the palette for a recipe image; it is currently ignored.
 */
class RecipePaletteCallback implements android.support.v7.d.d.d_2{

    final RecipeImageLoadCallback loader;

    RecipePaletteCallback(RecipeImageLoadCallback _loader){
        loader = _loader;
    }

    @Override
    public void a(android.support.v7.d.d palette) {
    }
}
