/*
 * View click listener that holds the ShoppingList screen it was created for.
 */
package com.syvonix.activities;

import android.view.View;

class ShoppingListClickListener implements View.OnClickListener{
    final ShoppingList shoppingList;

    ShoppingListClickListener(ShoppingList _shoppingList){
        shoppingList = _shoppingList;
    }

    @Override
    public void onClick(View v) {
    }
}
