package com.syvonix.activities;

import android.view.View;

/**
 * Flips the checked state of the clicked ingredient row.
 */
class RecipeHolderSelectListener implements View.OnClickListener{
    final SingleRecipe.IngredientRow holder;
    final SingleRecipe recipe;
    RecipeHolderSelectListener(SingleRecipe.IngredientRow _holder, SingleRecipe _recipe){
        holder = _holder;
        recipe = _recipe;
    }

    @Override
    public void onClick(View v) {
        holder.toggleCheck();
    }
}
