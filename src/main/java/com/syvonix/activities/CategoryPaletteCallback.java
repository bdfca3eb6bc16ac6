package com.syvonix.activities;

/**
 * Forwards the palette built from a category image to that category's screen.
 */
class CategoryPaletteCallback implements android.support.v7.d.d.d_2{
    final CategoryImageLoadCallback loader;

    CategoryPaletteCallback(CategoryImageLoadCallback _loader){
        loader = _loader;
    }

    @Override
    public void a(android.support.v7.d.d palette) {
        // Reaches the category through the loader, which holds the only reference to it.
        loader.category.applyPalette(palette);
    }
}
