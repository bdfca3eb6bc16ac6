/*
 * Opens SingleRecipe for the meal plan at the captured position and finishes the current activity,
 * which requires the adapter's context to be an Activity.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvonix.activities.SingleRecipe;

class RecipeClickListener implements View.OnClickListener {
    final MealPlannerAdapter adapter;
    final int position;

    RecipeClickListener(MealPlannerAdapter mealplanneradapter, int i) {
        adapter = mealplanneradapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.currentItem = adapter.items.get(position);
        Intent intent = new Intent(adapter.context, SingleRecipe.class);
        intent.putExtra("REF_NO", adapter.currentItem.refNo);
        // A meal plan keeps its recipe name in title, which is sent under the same RECIPE_NAME key
        // that the other listeners fill from a recipe's name, so SingleRecipe receives the same
        // extras from every list.
        intent.putExtra("RECIPE_NAME", adapter.currentItem.title);
        intent.putExtra("DIRECTIONS", adapter.currentItem.directions);
        intent.putExtra("RECIPES_CATEGORIES", adapter.currentItem.recipesCategories);
        intent.putExtra("PREPARATION_TIME", adapter.currentItem.preparationTime);
        intent.putExtra("COOKING_TIME", adapter.currentItem.cookingTime);
        intent.putExtra("SERVING", adapter.currentItem.serving);
        intent.putExtra("IMAGE_URL", adapter.currentItem.imageUrl);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).finish();
    }
}
