/*
 * Shows the recipes of one category, named by the RECIPES_CATEGORIES intent extra, in a vertical
 * list under a collapsing toolbar titled with that name. onCreate reads the recipes from the
 * database, postpones the enter transition, and loads the header picture from the Image extra
 * through Picasso. applyPalette colours the toolbar scrims and the button from a Palette, then
 * lets the postponed transition start. Both back and the toolbar up arrow open Home and finish.
 */
package com.syvonix.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syvonix.adapters.RecipeAdapter;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.Recipe;

import java.util.ArrayList;

public class SingleCategory extends AppCompatActivity {
	private RecyclerView recyclerView;
	private RecipeAdapter adapter;
	private ArrayList<Recipe> recipes = new ArrayList<>();
	private CollapsingToolbarLayout collapsingToolbar;
	private CookeryDatabase database;
	private String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupTransition();
		setContentView(R.layout.activity_single_category);

		database = CookeryDatabase.getInstance(this);
		database.getDatabase();
		category=getIntent().getStringExtra("RECIPES_CATEGORIES");
		// If reading fails, recipes stays an empty list and the adapter shows nothing.
		try{
			database = CookeryDatabase.getInstance(this);
			database.getDatabase();
			recipes=database.getRecipesInCategory(category);
			database.close();
		}catch(Exception e) {}
		ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), "Image");
		// The enter animation waits until applyPalette calls supportStartPostponedEnterTransition.
		supportPostponeEnterTransition();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev);
		/*Collapsing toolbar*/
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		collapsingToolbar.setTitle(category);
		collapsingToolbar.setExpandedTitleColor(Color.WHITE);
		collapsingToolbar.setTitleEnabled(true);

		ImageView image = (ImageView) findViewById(R.id.image);
		// The banner is set first. Picasso then loads the Image extra into the same view, with a
		// callback that is given this activity and the view.
		image.setImageResource(R.drawable.banner_more);
		Picasso.with(this)
		.load(getIntent().getStringExtra("Image"))
		.into(image, new CategoryImageLoadCallback(this, image));

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);

		adapter = new RecipeAdapter(recipes, this);
		recyclerView.setAdapter(adapter);	

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		leaveToHome();
	}

	public void leaveToHome()
	{
		this.startActivity(new Intent(this, Home.class));
		this.finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow leaves to Home, and the result from the superclass is still
		// returned.
		if (item.getItemId() == android.R.id.home) {
			leaveToHome();
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A NullPointerException thrown during dispatch is caught, and the event is then reported
		// as unhandled.
		boolean result = false;
		try {
			result = super.dispatchTouchEvent(ev);
		} catch (NullPointerException e) {
		}
		return result;
	}
	private void setupTransition() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Slide slideTransition = new Slide();
			// This runs on Lollipop and later only. The status bar background is excluded, so it
			// does not slide with the content.
			slideTransition.excludeTarget(android.R.id.statusBarBackground, true);
			getWindow().setEnterTransition(slideTransition);
			getWindow().setReturnTransition(slideTransition);
		}
	}
	void applyPalette(Palette palette) {
		// Each Palette colour falls back to the theme colour passed in when the palette lacks that
		// swatch.
		int primaryDark = getResources().getColor(R.color.colorPrimaryDark);
		int primary = getResources().getColor(R.color.colorPrimary);
		collapsingToolbar.setContentScrimColor(palette.getVibrantColor(primary));
		collapsingToolbar.setStatusBarScrimColor(palette.getDarkVibrantColor(primaryDark));
		tintButton((FloatingActionButton) findViewById(R.id.fab), palette);
		supportStartPostponedEnterTransition();
	}
	private void tintButton(FloatingActionButton button, Palette palette) {
		int buttonColor = palette.getLightVibrantColor(Color.WHITE);
		int buttonPressedColor = palette.getMutedColor(Color.parseColor("#FF1744"));
		// The button is hidden. Its ripple takes the light vibrant colour, defaulting to white,
		// and its tint takes the muted colour, defaulting to a fixed colour.
		button.setVisibility(View.GONE);
		button.setRippleColor(buttonColor);
		button.setBackgroundTintList(ColorStateList.valueOf(buttonPressedColor));
	}

}
