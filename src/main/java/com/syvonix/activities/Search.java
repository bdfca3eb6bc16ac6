/*
 * Lists every recipe from the database and narrows the list by name as the user types. setup loads
 * allRecipes once and binds the adapter to results, which is a separate copy, so filter can empty
 * and refill results from the full list without losing it. Leaving by the home button or by back
 * closes the database and opens Home.
 */
package com.syvonix.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvonix.adapters.SearchAdapter;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.Recipe;

import java.util.ArrayList;

public class Search extends Activity{

	EditText searchField;
	private ListView listView;
	private ArrayList<Recipe> results;
	private ArrayList<Recipe> allRecipes = new ArrayList<>();
	private CookeryDatabase database;
	private FontCache fonts;
	private SearchAdapter adapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_search);
	    setup();

	}

	private void setup()
	{
		fonts = FontCache.getInstance(this);
		database = CookeryDatabase.getInstance(this);
		database.getDatabase();
		
		this.searchField = (EditText) this.findViewById(R.id.etSearch);
		this.listView=(ListView) this.findViewById(R.id.lvSearch);
		
		searchField.setTypeface(fonts.robotoRegular);

		allRecipes=database.getAllRecipes();
		// This must be a copy and not the same list, because filter clears results and would
		// otherwise empty allRecipes as well.
		results = new ArrayList<>(allRecipes);
		adapter = new SearchAdapter(results, Search.this);
		listView.setAdapter(adapter);
		searchField.addTextChangedListener(new SearchTextWatcher(this));

	}
	
	public void filter(String text) {
		int textLength=text.length();
		try{
			results.clear();
			for(int i=0;i<allRecipes.size();i++){
				// Names are lowercased and trimmed before comparing, while the query is only
				// lowercased, so "PA" matches "Pasta ". An empty query matches every recipe.
				String name = allRecipes.get(i).name.toLowerCase().trim();
				if(textLength <=name.length()){
					if(name.contains(text.toLowerCase())){
						
							results.add(allRecipes.get(i));		
					}
				}
			}
			adapter.notifyDataSetChanged();
		}catch(Exception e){}
	}
	
	/**
	 * Returns to the home screen
	 * @param nView
	 */
	public void goHomeSearch(View nView)
	{
		this.leaveToHome();
	}

	public void leaveToHome()
	{
		try{
			database.close();
		}catch(Exception ex){
			
		}
		startActivity(new Intent(this, Home.class));
		finish();
	}

	/**
	 * Override onBackPressed method
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		leaveToHome();
	}

}
