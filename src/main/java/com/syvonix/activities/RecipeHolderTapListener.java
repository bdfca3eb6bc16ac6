package com.syvonix.activities;

import android.view.View;

/**
 * Same effect as RecipeHolderSelectListener: each tap flips the row's checked state.
 */
class RecipeHolderTapListener implements View.OnClickListener{

    final SingleRecipe.IngredientRow holder;
    final SingleRecipe recipe;

    RecipeHolderTapListener(SingleRecipe.IngredientRow _holder, SingleRecipe _recipe){
        holder = _holder;
        this.recipe = _recipe;
    }

    @Override
    public void onClick(View v) {
        holder.toggleCheck();
    }
}
