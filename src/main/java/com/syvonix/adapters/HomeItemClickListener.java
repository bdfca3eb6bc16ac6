/*
 * Opens SingleRecipe for the home row at the captured position. It stores the recipe's category
 * through SessionStore and puts the recipe's reference number, name, directions, categories,
 * times, serving and image URL into intent extras. It then starts the activity and finishes the
 * current one, so the adapter's context must be an Activity.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvonix.activities.SessionStore;
import com.syvonix.activities.SingleRecipe;

class HomeItemClickListener implements View.OnClickListener {
	HomeItemClickListener(HomeAdapter homeadapter, int i) {
		adapter = homeadapter;
		position = i;
	}

	final HomeAdapter adapter;
	final int position;

	@Override
	public void onClick(View view) {
		adapter.currentItem = adapter.items.get(position);
		// Stored before leaving, as CategoryClickListener does for the more button.
		SessionStore.setValue(adapter.currentItem.category);
		Intent intent = new Intent(adapter.context, SingleRecipe.class);
		intent.putExtra("REF_NO", adapter.currentItem.refNo);
		intent.putExtra("RECIPE_NAME", adapter.currentItem.name);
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
