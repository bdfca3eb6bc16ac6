/*
 * Opens the similar recipe tapped by its name as a fresh SingleRecipe screen, then finishes the
 * current screen.
 */
package com.syvonix.activities;

import android.content.Intent;
import android.view.View;

/**
 * Same as SimilarRecipeImageClickListener, but takes the index from the name view's tag.
 */
class SimilarRecipeNameClickListener implements View.OnClickListener{
    final SingleRecipe.SimilarRecipeItem holder;
    final SingleRecipe recipe;

    SimilarRecipeNameClickListener(SingleRecipe.SimilarRecipeItem _holder, SingleRecipe _recipe){
        this.holder = _holder;
        this.recipe = _recipe;
    }

    @Override
    public void onClick(View v) {
        // Overwrites holder.recipe on each tap. The tag must be an Integer within the range of
        // similarRecipes.
        holder.recipe = holder.outer.similarRecipes.get((Integer) holder.nameView.getTag());
        Intent openScreen = new Intent(holder.outer, SingleRecipe.class);
        // The keys match those set by SimilarRecipeImageClickListener, so tapping the name or the
        // image opens the same screen state.
        openScreen.putExtra("REF_NO", holder.recipe.refNo);
        openScreen.putExtra("RECIPE_NAME", holder.recipe.name);
        openScreen.putExtra("DIRECTIONS", holder.recipe.directions);
        openScreen.putExtra("RECIPES_CATEGORIES", holder.recipe.recipesCategories);
        openScreen.putExtra("PREPARATION_TIME", holder.recipe.preparationTime);
        openScreen.putExtra("COOKING_TIME", holder.recipe.cookingTime);
        openScreen.putExtra("SERVING", holder.recipe.serving);
        openScreen.putExtra("IMAGE_URL", holder.recipe.imageUrl);
        // Uses holder.outer, not the recipe field, as the activity that starts and finishes.
        holder.outer.startActivity(openScreen);
        holder.outer.finish();
    }
}
