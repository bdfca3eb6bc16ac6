/*
 * Opens a similar recipe as a new SingleRecipe screen, choosing it by the index stored in the
 * row's image tag. It then finishes the current screen so recipe screens do not stack.
 */
package com.syvonix.activities;

import android.content.Intent;
import android.view.View;

class SimilarRecipeImageClickListener implements View.OnClickListener{
    final SingleRecipe.SimilarRecipeItem holder;
    final SingleRecipe recipe;

    SimilarRecipeImageClickListener(SingleRecipe.SimilarRecipeItem _holder, SingleRecipe _outer){
        this.holder = _holder;
        this.recipe = _outer;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer set when the row was bound. A missing tag throws on unboxing,
        // and an index outside similarRecipes throws from get.
        holder.recipe = holder.outer.similarRecipes.get((Integer) holder.image.getTag());
        Intent openScreen = new Intent(holder.outer, SingleRecipe.class);
        // Eight extras carry the chosen recipe's fields to the new screen.
        openScreen.putExtra("REF_NO", holder.recipe.refNo);
        openScreen.putExtra("RECIPE_NAME", holder.recipe.name);
        openScreen.putExtra("DIRECTIONS", holder.recipe.directions);
        openScreen.putExtra("RECIPES_CATEGORIES", holder.recipe.recipesCategories);
        openScreen.putExtra("PREPARATION_TIME", holder.recipe.preparationTime);
        openScreen.putExtra("COOKING_TIME", holder.recipe.cookingTime);
        openScreen.putExtra("SERVING", holder.recipe.serving);
        openScreen.putExtra("IMAGE_URL", holder.recipe.imageUrl);
        holder.outer.startActivity(openScreen);
        holder.outer.finish();
    }
}
