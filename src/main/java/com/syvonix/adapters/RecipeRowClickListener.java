/*
 * Click handler for a recipe row. It re-reads the recipe at its stored position, copies that
 * recipe's fields into string-keyed extras on an Intent for SingleRecipe, starts it and finishes
 * the current screen. The extra keys must match the keys SingleRecipe reads.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvonix.activities.SingleRecipe;

class RecipeRowClickListener implements View.OnClickListener{

    final RecipeAdapter adapter;
    final RecipeAdapter.RecipeViewHolder holder;
    final int position;

    RecipeRowClickListener(RecipeAdapter adapter, RecipeAdapter.RecipeViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Re-reads by position from the adapter, so if the list changed since binding this gives
        // whatever recipe now sits at that index.
        holder.recipe = adapter.getItem(position);
        Intent i = new Intent(adapter.context, SingleRecipe.class);
        i.putExtra("REF_NO", holder.recipe.refNo);
        i.putExtra("RECIPE_NAME", holder.recipe.name);
        i.putExtra("DIRECTIONS", holder.recipe.directions);
        i.putExtra("RECIPES_CATEGORIES", holder.recipe.recipesCategories);
        i.putExtra("PREPARATION_TIME", holder.recipe.preparationTime);
        i.putExtra("COOKING_TIME", holder.recipe.cookingTime);
        i.putExtra("SERVING", holder.recipe.serving);
        i.putExtra("IMAGE_URL", holder.recipe.imageUrl);

        // The adapter's context must be an Activity, because it is cast so the screen can be
        // finished after the detail view starts.
        adapter.context.startActivity(i);
        ((Activity)adapter.context).finish();
    }
}
