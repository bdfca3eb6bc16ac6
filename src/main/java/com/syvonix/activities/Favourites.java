/*
 * Lists the current user's liked recipes from the local database in a grid, or shows an
 * empty-state layout when there are none. The database opened in loadFavourites stays open until
 * returnHome closes it. Both the back key and goHomeFav go through returnHome, which reopens Home
 * and finishes this screen.
 */
package com.syvonix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.syvonix.adapters.FavouriteAdapter;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.Recipe;

import java.util.ArrayList;

public class Favourites extends AppCompatActivity {

    LinearLayout emptyView;
    CookeryDatabase favouritesStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);

        emptyView = (LinearLayout) findViewById(R.id.llNoFavourites);
        final GridView gv = (GridView) findViewById(R.id.grid);
        loadFavourites(gv);

    }

    /**
     * The stored user id selects whose likes are read. The adapter is set only for a non-empty
     * list, so an empty result leaves the grid without one.
     */
    protected void loadFavourites(GridView gv) {
        favouritesStore = CookeryDatabase.getInstance(this);
        favouritesStore.getDatabase();
        final ArrayList<Recipe> recipes = favouritesStore.getLikedRecipes(favouritesStore.getUserId());

        if (recipes.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }
        else{
            emptyView.setVisibility(View.GONE);
            final FavouriteAdapter adapter = new FavouriteAdapter(recipes, this);
            gv.setAdapter(adapter);
        }

    }

    public void returnHome() {
        try {
            // Close errors are ignored so that the return to Home still happens.
            favouritesStore.close();
        } catch (Exception ignored) {
        }
        Intent i = new Intent(this, Home.class);
        startActivity(i);
        finish();
    }

    public void goHomeFav(View v){
        this.returnHome();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.returnHome();
    }
}
