/*
 * Binds recipes into home list rows, each showing the name, like count, the part of the cooking
 * time after the first slash, and an image. A recipe flagged hasMore is shown instead as a banner
 * with a more button. Rows use a view holder cached in the view's tag, and each bind attaches two
 * listeners with the row's position: the image opens the recipe through HomeItemClickListener, and
 * the more button opens its category through CategoryClickListener.
 */
package com.syvonix.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonix.activities.AnimationCache;
import com.syvonix.activities.FontCache;
import com.syvonix.cookery.R;
import com.syvonix.imageloader.ImageLoader;
import com.syvonix.model.Recipe;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<Recipe> items;
	ImageLoader imageLoader;
	Recipe currentItem;
	/**
	 * Static, so it is shared by every HomeAdapter and reset from the font cache by each
	 * constructor.
	 */
	static Typeface typeface;
	FontCache fontCache;
	AnimationCache animationCache;
	/**
	 * Fetched from the Activity on each new inflation; recycled rows skip it.
	 */
	LayoutInflater inflater;
	
	public HomeAdapter(ArrayList<Recipe> items, Context context) {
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
		HomeViewHolder viewHolder = null;
		// A null convertView means there is no recycled row, so the row is inflated, its children
		// are found once, and they are stored in a holder on the tag.
		if (convertView == null) {
			inflater= ((Activity) context).getLayoutInflater();
	        convertView = inflater.inflate(R.layout.listitem_home, parent, false);
	        viewHolder=new HomeViewHolder();
	        viewHolder.name = (TextView) convertView.findViewById(R.id.tvItemName);
	        viewHolder.likedCount = (TextView) convertView.findViewById(R.id.tvItemLiked);
	        viewHolder.minutes = (TextView) convertView.findViewById(R.id.tvItemMins);
	        viewHolder.image = (ImageView) convertView.findViewById(R.id.imgItem);
	        viewHolder.topImage=(ImageView) convertView.findViewById(R.id.topImage);
	        viewHolder.moreButton=(Button)convertView.findViewById(R.id.btnMore);
	        viewHolder.name.setTypeface(typeface);
	        viewHolder.likedCount.setTypeface(typeface);
	        viewHolder.minutes.setTypeface(typeface);
        	convertView.setTag(viewHolder);
	    } else {
	    	viewHolder = (HomeViewHolder)convertView.getTag();
	    }
		// Shared with the click listeners, which overwrite it with the clicked row's recipe.
		currentItem = items.get(position);
		
		viewHolder.name.setText(currentItem.name);
		
		viewHolder.likedCount.setText(currentItem.likesCount);
		
		// The cooking time must contain a slash followed by text. For "a/b", index 1 is "b", but
		// "a" or "a/" splits to a single element and index 1 throws
		// ArrayIndexOutOfBoundsException.
		String[] cookingTimePart=currentItem.cookingTime.split("/");
		viewHolder.minutes.setText(cookingTimePart[1]);
		imageLoader.displayImage(currentItem.imageUrl, R.drawable.temp, viewHolder.image);
		// hasMore turns the row into a banner with a visible more button. Both branches set every
		// view's visibility and image, because a recycled row may have been the other kind.
		if(currentItem.hasMore){
			viewHolder.image.setVisibility(View.GONE);
			viewHolder.name.setVisibility(View.INVISIBLE);
			viewHolder.likedCount.setVisibility(View.INVISIBLE);
			viewHolder.minutes.setVisibility(View.INVISIBLE);
			viewHolder.topImage.setImageResource(R.drawable.banner_more);
			viewHolder.topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.moreButton.setVisibility(View.VISIBLE);
		}
		else{
			viewHolder.image.setVisibility(View.VISIBLE);
			viewHolder.name.setVisibility(View.VISIBLE);
			viewHolder.likedCount.setVisibility(View.VISIBLE);
			viewHolder.minutes.setVisibility(View.VISIBLE);
			viewHolder.topImage.setImageResource(R.drawable.gradient);
			viewHolder.topImage.setScaleType(ImageView.ScaleType.FIT_XY);
			viewHolder.moreButton.setVisibility(View.INVISIBLE);
		}
		// Listeners are created on every bind, so a recycled row's image and button always carry
		// the position the row now shows.
		viewHolder.image.setOnClickListener(new HomeItemClickListener(HomeAdapter.this,position));
		viewHolder.moreButton.setOnClickListener(new CategoryClickListener(HomeAdapter.this,position));
		return convertView;
	}
	
	static class HomeViewHolder
    {
        TextView name;
        TextView likedCount;
        TextView minutes;
        ImageView image;
        ImageView topImage;
        Button moreButton;
    }
	
}
