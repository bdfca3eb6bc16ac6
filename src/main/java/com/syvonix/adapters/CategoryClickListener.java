/*
 * Handles a tap on a home row's more button. It reads the recipe at the captured position, records
 * its category through SessionStore, and opens SingleCategory with that category. It then finishes
 * the current activity, so the adapter's context must be an Activity.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvonix.activities.SessionStore;
import com.syvonix.activities.SingleCategory;

class CategoryClickListener implements View.OnClickListener {
	CategoryClickListener(HomeAdapter homeadapter, int i) {
		adapter = homeadapter;
		position = i;
	}

	final HomeAdapter adapter;
	final int position;

	@Override
	public void onClick(View view) {
		adapter.currentItem = adapter.items.get(position);
		String category = adapter.currentItem.category;
		SessionStore.setValue(category);
		Intent intent = new Intent(adapter.context, SingleCategory.class);
		intent.putExtra("RECIPES_CATEGORIES", category);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).finish();
	}
	}
