/*
 * Shows the stored shopping groups under a flexible header image, with a title and a floating
 * button that move as the list scrolls. onCreate measures the header and the action bar, adds a
 * spacer row the height of the image to the list, loads the groups, and starts the button at zero
 * scale. onScrollChanged then reuses those sizes on every scroll to place the overlay, image, list
 * background, title and button. The groups are kept in a static list, which each load replaces.
 */
package com.syvonix.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.syvonix.adapters.ShoppingListAdapter;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.ShoppingGroup;
import com.syvonix.osv.ObservableListView;
import com.syvonix.osv.ObservableScrollViewCallbacks;
import com.syvonix.osv.ScrollState;
import com.syvonix.osv.ScrollUtils;

import java.util.ArrayList;

public class ShoppingList extends AppCompatActivity implements ObservableScrollViewCallbacks {

	private FontCache fonts;
	private Typeface titleFont;
	private TextView headerText;
	private LinearLayout emptyView;
	ObservableListView listView;
	ShoppingListAdapter adapter;
	private CookeryDatabase database;
	/**
	 * This list is static, so it outlives the activity. If a load throws, the previous contents
	 * stay and are shown.
	 */
	static ArrayList<ShoppingGroup> items = new ArrayList<>();

	private View overlay, image, listBackground;
	private FloatingActionButton fab;
	private TextView title;
	private int showFabOffset, imageHeight, margin, actionBarSize;
	private boolean fabVisible;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_list);

		//retrieve fonts
		fonts = FontCache.getInstance(this);
		titleFont = fonts.robotoRegular;
		headerText = (TextView) this.findViewById(R.id.tvShoppingHeadr);
		emptyView = (LinearLayout) this.findViewById(R.id.llNoShopping);
		headerText.setTypeface(titleFont);
		imageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
		showFabOffset = getResources().getDimensionPixelSize(R.dimen.flexible_space_show_fab_offset);

		actionBarSize = getActionBarSize();
		image = findViewById(R.id.image);
		overlay = findViewById(R.id.overlay);

		listView = (ObservableListView) findViewById(R.id.list);
		listView.setScrollViewCallbacks(this);

		// This spacer row is as tall as the image, so the first real row starts below the header.
		View paddingView = new View(this);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, imageHeight);
		paddingView.setLayoutParams(lp);
		paddingView.setClickable(true);
		listView.addHeaderView(paddingView);

		loadItems(listView);
		title = (TextView) findViewById(R.id.title);
		title.setText("Shopping List");
		setTitle(null);

		fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new ShoppingListClickListener(this));
		margin = getResources().getDimensionPixelSize(R.dimen.margin_standard);
		// The button starts at zero scale with fabVisible false, so the first showFab call
		// animates it in.
		ViewHelper.setScaleX(fab, 0.0F);
		ViewHelper.setScaleY(fab, 0.0F);

		listBackground = findViewById(R.id.list_background);
		
	}
	
	protected void loadItems(ListView listView) {
		// Initialize ListView
		try{
			database = CookeryDatabase.getInstance(this);
			database.getDatabase();
			items = database.getShoppingGroups();
			database.close();
		}catch(Exception e){}

		// If no items fire this up
		if (items.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
			// Create and initialize adapter
			adapter = new ShoppingListAdapter(items, this);
			listView.setAdapter(adapter);
		}
	}

	protected int getActionBarSize() {
		TypedValue typedValue = new TypedValue();
		int[] textSizeAttr = new int[] { R.attr.actionBarSize };
		int indexOfAttrTextSize = 0;
		TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
		// Returns the pixel height of the theme's action bar, or -1 if the attribute does not
		// resolve.
		int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
		a.recycle();
		return actionBarSize;
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

		// Worked example with imageHeight 240 and actionBarSize 56: flexibleRange is 184, so at
		// scrollY 92 the overlay alpha is 0.5. ScrollUtils.getFloat keeps each value within the
		// two limits passed to it.
		float flexibleRange = imageHeight - actionBarSize;
		int minOverlayTransitionY = actionBarSize - overlay.getHeight();
		ViewHelper.setTranslationY(overlay, ScrollUtils.getFloat(-scrollY, minOverlayTransitionY, 0.0F));
		// The image moves at half the scroll speed, which gives a parallax effect, and it stops at
		// the same limit as the overlay.
		ViewHelper.setTranslationY(image, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0.0F));
		ViewHelper.setTranslationY(listBackground, Math.max(0, -scrollY + imageHeight));
		ViewHelper.setAlpha(overlay, ScrollUtils.getFloat((float) scrollY / flexibleRange, 0.0F, 1.0F));
		// The scale runs from 1.3 down to 1.0. With a range of 184 it stays at 1.3 until scrollY
		// passes about 129, and it reaches 1.0 at 184.
		float scale = 1 + ScrollUtils.getFloat((flexibleRange - scrollY) / flexibleRange, 0.0F, 0.3f);
		updateTitlePosition();
		ViewHelper.setPivotY(title, 0.0F);
		ViewHelper.setScaleX(title, scale);
		ViewHelper.setScaleY(title, scale);
		// This keeps the bottom of the scaled title on the image's bottom edge. For example, a
		// title 40 high at scale 1.3 and scrollY 0 gives 240 - 52 = 188.
		int titleY = (int) (imageHeight - scale * title.getHeight()) - scrollY;
		ViewHelper.setTranslationY(title, titleY);
		int maxFabTranslationY = imageHeight - fab.getHeight() / 2;
		// Centres the button on the image's bottom edge, held between half a button below the
		// action bar and its unscrolled position. With a 56 px button and scrollY 100, this gives
		// 240 - 100 - 28 = 112.
		float fabTranslationY = ScrollUtils.getFloat(
				-scrollY + imageHeight - fab.getHeight() / 2,
				actionBarSize - fab.getHeight() / 2,
				maxFabTranslationY);
		// Before Honeycomb the button is placed with layout margins followed by a relayout. Later
		// versions use translation. In both cases it sits at the right edge, less the standard
		// margin.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fab.getLayoutParams();
			lp.leftMargin = overlay.getWidth() - margin - fab.getWidth();
			lp.topMargin = (int) fabTranslationY;
			fab.requestLayout();
		} else {
			ViewHelper.setTranslationX(fab, overlay.getWidth() - margin - fab.getWidth());
			ViewHelper.setTranslationY(fab, fabTranslationY);
		}

		// The button hides once it scrolls above showFabOffset.
		if (fabTranslationY < showFabOffset) {
			hideFab();
		} else {
			showFab();
		}
	}
	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void updateTitlePosition() {
		Configuration config = getResources().getConfiguration();
		// In right-to-left layouts the pivot sits at the content's right edge, so the title grows
		// from that side.
		if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT &&
				config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
			ViewHelper.setPivotX(title, findViewById(android.R.id.content).getWidth());
		} else {
			ViewHelper.setPivotX(title, 0.0F);
		}
	}

	private void showFab() {
		// The flag means repeated calls change nothing while the button is already in the target
		// state. Any running animation is cancelled before the new one starts.
		if (!fabVisible) {
			ViewPropertyAnimator.animate(fab).cancel();
			ViewPropertyAnimator.animate(fab)
			.scaleX(1.0F).scaleY(1.0F)
			.setDuration(200L).start();
			fabVisible = true;
		}
	}

	private void hideFab() {
		if (fabVisible) {
			ViewPropertyAnimator.animate(fab).cancel();
			ViewPropertyAnimator.animate(fab)
			.scaleX(0.0F).scaleY(0.0F)
			.setDuration(200L).start();
			fabVisible = false;
		}
	}

	/**
	 * Override onBackPressed
	 */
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
	
	/**
	 * Returns to the home screen
	 * @param v
	 */
	public void goHomeShopp(View v){
		this.leaveToHome();
	}
}
