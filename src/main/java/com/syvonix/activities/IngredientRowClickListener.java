/*
 * Click listener holding an ingredient row holder and the SingleRecipe screen that owns that row.
 */
package com.syvonix.activities;

import android.view.View;

class IngredientRowClickListener implements View.OnClickListener{

    final SingleRecipe.IngredientRow holder;
    final SingleRecipe recipe;

    IngredientRowClickListener(SingleRecipe.IngredientRow _holder, SingleRecipe _recipe){
        holder = _holder;
        this.recipe = _recipe;
    }

    @Override
    public void onClick(View v) {
    }
}
