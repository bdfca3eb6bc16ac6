/*
 * Binds recipe search results into list rows that show only the recipe name. Tapping a row opens
 * that recipe through SearchClickListener with the row's position. Rows are inflated once, and
 * their name view is cached in a SearchViewHolder on the view's tag.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvonix.activities.AnimationCache;
import com.syvonix.activities.FontCache;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.Recipe;

import java.util.ArrayList;

/**
 * Adapter for the list of recipe search results.
 */
public class SearchAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<Recipe> items;
	FontCache fontCache;
	AnimationCache animationCache;
	/**
	 * Overwritten by each bind and by SearchClickListener on click.
	 */
	Recipe currentItem;
	CookeryDatabase database;
	Typeface typeface;
	
	public SearchAdapter(ArrayList<Recipe> items, Context context) {
		this.context=context;
		this.items=items;
		fontCache=FontCache.getInstance(this.context);
        animationCache=AnimationCache.getInstance(this.context);
        database=CookeryDatabase.getInstance(this.context);
        // Called once when the adapter is built, before any row is bound.
        database.getDatabase();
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
		SearchViewHolder viewHolder = null;
		if (convertView == null) {
	        // The context must be an Activity, both for this cast and for the listener that
	        // finishes it.
	        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.listitem_search, parent, false);
	        viewHolder=new SearchViewHolder();
	        viewHolder.name = (TextView)convertView.findViewById(R.id.tvRecipename);
        	convertView.setTag(viewHolder);
	    } else {
	    	viewHolder = (SearchViewHolder)convertView.getTag();
	    }
		currentItem = items.get(position);
		
		viewHolder.name.setText(currentItem.name);
		
		// A new listener is made on every bind, so a recycled row always carries the position it
		// now shows.
		convertView.setOnClickListener(new SearchClickListener(SearchAdapter.this, position));
		return convertView;
	}
	
	static class SearchViewHolder
    {
        TextView name;
    }

}
