/*
 * Opens SingleRecipe for the search result at the captured position. It puts the recipe's
 * reference number, name, directions, categories, preparation and cooking times, serving and image
 * URL into intent extras. It then finishes the current activity, so the adapter's context must be
 * an Activity.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvonix.activities.SingleRecipe;

class SearchClickListener implements View.OnClickListener {
	SearchClickListener(
			SearchAdapter searchadapter,
			int i) {
		adapter = searchadapter;
		position = i;
	}

	final SearchAdapter adapter;
	final int position;

	@Override
	public void onClick(View view) {
		// Read at click time from the adapter's list, so the index must still be in range at that
		// point.
		adapter.currentItem = adapter.items.get(position);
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
