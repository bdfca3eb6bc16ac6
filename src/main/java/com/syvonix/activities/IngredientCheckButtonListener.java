/*
 * Handles clicks on an ingredient row's check button: each click calls toggleCheck on the row
 * holder, so two clicks restore the original state.
 */
package com.syvonix.activities;

import android.view.View;

/**
 * Flips the checked state of the clicked ingredient row.
 */
class IngredientCheckButtonListener implements View.OnClickListener{
    final SingleRecipe.IngredientRow holder;
    final SingleRecipe recipe;
    IngredientCheckButtonListener(SingleRecipe.IngredientRow _holder, SingleRecipe _recipe){
        holder = _holder;
        recipe = _recipe;
    }

    @Override
    public void onClick(View v) {
        holder.toggleCheck();
    }
}
