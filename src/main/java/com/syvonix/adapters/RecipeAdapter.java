/*
 * RecyclerView adapter that shows recipes as rows with name, likes count, cooking time and a
 * remotely loaded image. onCreateViewHolder inflates a row and caches its views in
 * RecipeViewHolder. onBindViewHolder fills them for one position and attaches a
 * RecipeRowClickListener that carries the adapter, the holder and that position.
 */
package com.syvonix.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonix.cookery.R;
import com.syvonix.imageloader.ImageLoader;
import com.syvonix.model.Recipe;

import java.util.ArrayList;
import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.RecipeViewHolder> {

    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list show here after a notify call.
     */
    List<Recipe> recipes = new ArrayList<Recipe>();
    Context context;
    private ImageLoader imageLoader;

    public RecipeAdapter(List<Recipe> recipeList, Context context) {
        this.recipes = recipeList;
        this.context = context;
        // One ImageLoader per adapter, shared by all rows.
        imageLoader=new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    public Recipe getItem(int position){
        return recipes.get(position);
    }

    @Override
    public void onBindViewHolder(RecipeViewHolder holder, int i){
        holder.recipe = getItem(i);

        // cookingTime must contain a '/' with text after it. Only the part after the first '/' is
        // shown, e.g. "10/25" shows "25".
        final String[] str=holder.recipe.cookingTime.split("/");

        holder.nameText.setText(holder.recipe.name);
        holder.likesText.setText(holder.recipe.likesCount);
        holder.timeText.setText(str[1]);
        // R.drawable.temp is passed as the placeholder resource for the image view.
        imageLoader.displayImage(holder.recipe.imageUrl, R.drawable.temp,holder.imageView);
        // The row layout's more button is always hidden in this list.
        holder.moreButton.setVisibility(View.GONE);

        // A new listener is made on each bind and captures the position i as it was at bind time.
        holder.itemView.setOnClickListener(
                new RecipeRowClickListener(this, holder, i)
        );
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup viewGroup ,int pos){
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View v = layoutInflater.inflate(R.layout.listitem_home, viewGroup, false);
        RecipeViewHolder rvh = new RecipeViewHolder(v);
        return rvh;


    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Looks up the row's views once, so that binding avoids repeated findViewById. recipe holds
     * the item most recently bound to this row.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView likesText;
        TextView timeText;
        ImageView imageView;
        Button moreButton;
        View itemView;
        Recipe recipe;

        public RecipeViewHolder(View v){
            super(v);
            itemView = v;
            nameText = (TextView) v.findViewById(R.id.tvItemName);
            likesText = (TextView) v.findViewById(R.id.tvItemLiked);
            timeText = (TextView) v.findViewById(R.id.tvItemMins);
            imageView = (ImageView) v.findViewById(R.id.imgItem);
            moreButton = (Button)v.findViewById(R.id.btnMore);

        }
    }
}
