/*
 * Binds meal plans into list rows showing the event name, recipe title, date and time, and recipe
 * image. Each bind attaches two listeners carrying the row's position. A row tap opens the recipe
 * through RecipeClickListener, and the close button deletes the plan through DeleteMealListener,
 * which uses this adapter's database and items list.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonix.activities.AnimationCache;
import com.syvonix.activities.FontCache;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.imageloader.ImageLoader;
import com.syvonix.model.MealPlan;

import java.util.ArrayList;

public class MealPlannerAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<MealPlan> items;
	private ImageLoader imageLoader; 
	FontCache fontCache;
	AnimationCache animationCache;
	/**
	 * Shared database instance that DeleteMealListener uses to remove plans; that listener also
	 * closes it when the list empties.
	 */
	CookeryDatabase database;
	/**
	 * Overwritten by each bind and by both listeners, so it holds only the last row touched.
	 */
	MealPlan currentItem;
	Typeface typeface;
	
	public MealPlannerAdapter(ArrayList<MealPlan> items, Context context) {
		this.context=context;
		this.items=items;
		imageLoader=new ImageLoader(context);
		fontCache=FontCache.getInstance(context);
        animationCache=AnimationCache.getInstance(context);
        database=CookeryDatabase.getInstance(this.context);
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
		MealPlannerViewHolder viewHolder = null;
		if (convertView == null) {
	        // The context must be an Activity for this cast; the same context is used to start
	        // activities from the listeners.
	        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.listitem_meal_planner, parent, false);
	        viewHolder=new MealPlannerViewHolder();
	        viewHolder.image = (ImageView)convertView.findViewById(R.id.imgvRecipeImage);
	        viewHolder.eventName = (TextView)convertView.findViewById(R.id.tvEventNamePlanner);
	        viewHolder.recipeName= (TextView)convertView.findViewById(R.id.tvRecipeNamePlanner);	        
	        viewHolder.planDate = (TextView)convertView.findViewById(R.id.tvPlanDate);
	        viewHolder.closeButton = (ImageButton)convertView.findViewById(R.id.imgbtnClose);
	        viewHolder.eventName.setTypeface(typeface);
	        viewHolder.recipeName.setTypeface(typeface);
	        viewHolder.planDate.setTypeface(typeface);
        	convertView.setTag(viewHolder);
	    } else {
	    	viewHolder = (MealPlannerViewHolder)convertView.getTag();
	    }
		currentItem = items.get(position);
		
		viewHolder.eventName.setText(currentItem.eventName);
		
		viewHolder.recipeName.setText(currentItem.title);
		
		// Date and time are joined with three spaces, so a date "d" and a time "t" show as "d
		// t".
		viewHolder.planDate.setText(currentItem.date+"   "+currentItem.time);
		
		imageLoader.displayImage(currentItem.imageUrl, R.drawable.temp, viewHolder.image);
        
		convertView.setOnClickListener(new RecipeClickListener(MealPlannerAdapter.this,position));
		
		// Rebound on every getView, so after a deletion the recycled rows get listeners with their
		// new positions.
		viewHolder.closeButton.setOnClickListener(new DeleteMealListener(MealPlannerAdapter.this, position));
		
		return convertView;
	}
	
	static class MealPlannerViewHolder
    {
        ImageView image;
        TextView eventName;
        TextView recipeName;        
        TextView planDate;
        ImageButton closeButton;
    }

}
