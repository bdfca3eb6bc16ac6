package com.syvonix.activities;

import android.view.View;

/**
 * Same effect as IngredientCheckButtonListener: each tap flips the row's checked state.
 */
class IngredientTapListener implements View.OnClickListener{

    final SingleRecipe.IngredientRow holder;
    final SingleRecipe recipe;

    IngredientTapListener(SingleRecipe.IngredientRow _holder, SingleRecipe _recipe){
        holder = _holder;
        this.recipe = _recipe;
    }

    @Override
    public void onClick(View v) {
        holder.toggleCheck();
    }
}
