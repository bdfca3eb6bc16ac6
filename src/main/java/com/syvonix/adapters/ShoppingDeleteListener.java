/*
 * Removes a shopping group when its close button is tapped. It clears that recipe's shopping
 * entries in the database by reference number, drops the group from the adapter's list and
 * refreshes it. Once the list is empty it closes the shared database.
 */
package com.syvonix.adapters;

import android.view.View;

class ShoppingDeleteListener implements View.OnClickListener {
    ShoppingDeleteListener(ShoppingListAdapter shoppinglistadapter, int i) {
        adapter = shoppinglistadapter;
        position = i;
    }

    final ShoppingListAdapter adapter;
    final int position;

    @Override
    public void onClick(View view) {
        if (adapter.items.size() != 0) {
            adapter.currentItem = adapter.items.get(position);
            try {
                adapter.database.getDatabase();
                adapter.database.clearShoppingList(adapter.currentItem.refNumber);
            } catch (Exception e) {

            }
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
            if (adapter.items.size() == 0) {
                try {
                    adapter.database.close();
                } catch (Exception e) {

                }
            }
        }
    }
}
