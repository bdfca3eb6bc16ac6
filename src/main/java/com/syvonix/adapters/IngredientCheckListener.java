/*
 * Toggles one ingredient of a shopping group between checked and unchecked. It finds the group by
 * the captured row position and the ingredient by the integer index that ShoppingListAdapter
 * stored in the check button's tag. It then flips the model's checked flag and updates the button
 * icon and the text's strike-through to match.
 */
package com.syvonix.adapters;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvonix.cookery.R;
import com.syvonix.model.Ingredient;

class IngredientCheckListener implements View.OnClickListener {
	IngredientCheckListener(ShoppingListAdapter shoppinglistadapter, int pos, ImageButton checkbtn, TextView txtview) {
		adapter = shoppinglistadapter;
		position = pos;
		checkButton = checkbtn;
		ingredientText = txtview;
	}

	final ShoppingListAdapter adapter;
	final int position;
	final ImageButton checkButton;
	final TextView ingredientText;
	
	@Override
	public void onClick(View v) {
		adapter.currentItem = adapter.items.get(position);
		adapter.currentIngredient = new Ingredient();
		adapter.currentIngredient = adapter.currentItem.ingredients.get((Integer)checkButton.getTag());
		if (adapter.currentIngredient.checked) {
			adapter.currentIngredient.checked = false;
			checkButton.setImageResource(R.drawable.ic_check);
			// Masking with the inverted flag clears only the strike-through bit and keeps the
			// text's other paint flags.
			ingredientText.setPaintFlags(ingredientText.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		} else {
			adapter.currentIngredient.checked = true;
			checkButton.setImageResource(R.drawable.ic_checked);
			ingredientText.setPaintFlags(ingredientText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
	
}
