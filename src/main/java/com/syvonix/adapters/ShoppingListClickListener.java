/*
 * Click listener for a shopping list row that keeps the adapter it is given; its click handler
 * does nothing.
 */
package com.syvonix.adapters;

import android.view.View;

class ShoppingListClickListener implements View.OnClickListener {
    final ShoppingListAdapter adapter;

    ShoppingListClickListener(ShoppingListAdapter shoppinglistadapter) {
        super();
        adapter = shoppinglistadapter;
    }

    @Override
    public void onClick(View view) {
	}
}
