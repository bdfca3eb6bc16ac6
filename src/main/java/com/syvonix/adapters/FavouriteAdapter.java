/*
 * Binds a list of recipes into favourite grid cells, each showing the recipe name and its image
 * loaded by ImageLoader from the recipe's URL. Cells are inflated once, and their children are
 * cached in a FavouriteViewHolder kept in the view's tag. Each bind attaches a
 * FavouriteClickListener carrying the cell's position, so a tap opens that recipe.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonix.activities.AnimationCache;
import com.syvonix.activities.FontCache;
import com.syvonix.cookery.R;
import com.syvonix.imageloader.ImageLoader;
import com.syvonix.model.Recipe;

import java.util.ArrayList;

/**
 * Adapter for the grid of favourite recipes.
 */

public class FavouriteAdapter extends BaseAdapter {
	
	/**
	 * Must be an Activity, because getView casts it to get the layout inflater.
	 */
	Context context;
	ArrayList<Recipe> items;
	FontCache fontCache;
	AnimationCache animationCache;
	private ImageLoader imageLoader; 
	Typeface typeface;
	/**
	 * Holds the last recipe bound or clicked; getView and FavouriteClickListener both overwrite
	 * it, so it holds no lasting selection.
	 */
	Recipe currentItem;
	
	public FavouriteAdapter(ArrayList<Recipe> items, Context context) {
		this.context=context;
		this.items=items;
		fontCache=FontCache.getInstance(this.context);
        animationCache=AnimationCache.getInstance(this.context);
        imageLoader=new ImageLoader(this.context);
    	typeface=fontCache.robotoRegular;

	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavouriteViewHolder viewHolder = null;
		if (convertView == null) {
	        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.griditem_favourite, parent, false);
	        viewHolder=new FavouriteViewHolder();
	        viewHolder.image = (ImageView)convertView.findViewById(R.id.imgvFavourite);
	        viewHolder.name = (TextView)convertView.findViewById(R.id.tvFavouriteName);
	        // The typeface is set only when a cell is first inflated, since it stays on the view
	        // when the cell is recycled.
	        viewHolder.name.setTypeface(typeface);
        	convertView.setTag(viewHolder);
	    } else {
	    	viewHolder = (FavouriteViewHolder)convertView.getTag();
	    }
		currentItem = items.get(position);
		
		viewHolder.name.setText(currentItem.name);
		
		imageLoader.displayImage(currentItem.imageUrl, R.drawable.temp, viewHolder.image);
		convertView.setOnClickListener(new FavouriteClickListener(FavouriteAdapter.this, position));
		return convertView;
	}
	
	static class FavouriteViewHolder
    {
        ImageView image;
        TextView name;
    }

}
