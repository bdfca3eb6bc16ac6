/*
 * Binds shopping groups into list rows, each showing a recipe title, its image and one inflated
 * child view per ingredient. Every ingredient view gets its index as a tag and an
 * IngredientCheckListener. Its check icon and strike-through are drawn from the ingredient's
 * checked flag, which that listener flips. The close button gets a ShoppingDeleteListener with the
 * row's position, which removes the group and deletes it from the database.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvonix.activities.AnimationCache;
import com.syvonix.activities.FontCache;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.imageloader.ImageLoader;
import com.syvonix.model.Ingredient;
import com.syvonix.model.ShoppingGroup;

import java.util.ArrayList;

/**
 * Adapter for the shopping list: each row shows a recipe with its ingredients, which can be checked off.
 */

public class ShoppingListAdapter extends BaseAdapter
{

	private Context context;
	/**
	 * Shared by reference with the listeners, which read groups by position and remove them.
	 */
	ArrayList<ShoppingGroup> items;
	ShoppingGroup currentItem;
	/**
	 * Scratch field, set for each ingredient during binding and by IngredientCheckListener on each
	 * toggle.
	 */
	Ingredient currentIngredient;

	FontCache fontCache;
	AnimationCache animationCache;
	CookeryDatabase database;
	Typeface typeface;
	private ImageLoader imageLoader;
	LinearLayout.LayoutParams layoutParams;

	public ShoppingListAdapter(ArrayList<ShoppingGroup> items, Context context)
	{
		this.context = context;
		this.items = items;
		layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(5,5,0,5);
		fontCache = FontCache.getInstance(this.context);
		animationCache = AnimationCache.getInstance(this.context);
		database = CookeryDatabase.getInstance(this.context);
		imageLoader = new ImageLoader(this.context);
		database.getDatabase();
		typeface = fontCache.robotoRegular;

	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		ShoppingViewHolder viewHolder = null;
		if(convertView == null)
		{
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.listitem_shopinglist, parent, false);
			viewHolder = new ShoppingViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.tvRecipeNameShopped);
			
			viewHolder.ingredientsContainer = (LinearLayout) convertView.findViewById(R.id.llShoppings);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.imgvRecipeImage);
			viewHolder.closeButton = (ImageButton) convertView.findViewById(R.id.imgbtnClose);
			viewHolder.name.setTypeface(typeface);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ShoppingViewHolder) convertView.getTag();
		}
		convertView.setOnClickListener(new ShoppingListClickListener(ShoppingListAdapter.this));
		currentItem = items.get(position);

		viewHolder.name.setText(currentItem.title);

		imageLoader.displayImage(currentItem.imageUrl, R.drawable.temp, viewHolder.image);
		
		// A recycled row still holds the previous group's ingredient views, so they are cleared
		// before the current group's are added; without this step the lists would pile up.
		viewHolder.ingredientsContainer.removeAllViews();
		
		for(int i=0;i<currentItem.ingredients.size();i++){
			// Each ingredient view is inflated fresh on every bind, so a group of n ingredients
			// costs n inflations per getView.
			final View child = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.list_inner_item_shopping, parent, false);
			TextView txtview = (TextView) child.findViewById(R.id.tvIngredientsInner);
            final ImageButton checkbtn = (ImageButton) child.findViewById(R.id.imgvCheck);
            
			// The check button's tag is the ingredient's index in this group.
			// IngredientCheckListener reads it back to find the ingredient, so it must match the
			// loop index.
			checkbtn.setTag(i);
			child.setTag(i);
			txtview.setTag(i);
			
			txtview.setTypeface(typeface);
			
			currentIngredient = new Ingredient();
			currentIngredient = currentItem.ingredients.get(i);
			final TextView ingredient=txtview;
			txtview.setText(currentIngredient.name);
			
			viewHolder.ingredientsContainer.addView(child);
		    final int pos=position;
			checkbtn.setOnClickListener(new IngredientCheckListener(ShoppingListAdapter.this,pos,checkbtn, ingredient));
			// The drawn state comes from the model's checked flag, so a toggle made by
			// IngredientCheckListener survives the row being rebound.
			if (currentIngredient.checked)
			{
				checkbtn.setImageResource(R.drawable.ic_checked);
				ingredient.setPaintFlags(ingredient.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
			else
			{
				checkbtn.setImageResource(R.drawable.ic_check);
				ingredient.setPaintFlags(ingredient.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			}

		
		}
		final int pos1=position;
		// The position is captured on each bind, so after a removal and refresh each row's delete
		// listener points at its shifted index.
		viewHolder.closeButton.setOnClickListener(new ShoppingDeleteListener(ShoppingListAdapter.this,pos1));

		return convertView;
	}

	static class ShoppingViewHolder
	{
		TextView name;
		LinearLayout ingredientsContainer;
		ImageView image;
		ImageButton closeButton;
	}
}
