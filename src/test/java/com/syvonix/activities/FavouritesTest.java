/*
 * Checks that Favourites shows only the signed-in user's liked recipes and opens one on tap, and
 * that it shows its empty panel when there are none.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syvonix.cookery.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class FavouritesTest extends AppDevice {

    @Test
    public void favouritesShowTheUsersLikedRecipesAndTappingOneOpensIt() {
        // The splash screen runs first, as in the other recipe tests.
        launch();
        signedIn("fav-user").saveLikes(new ArrayList<>(Arrays.asList("105", "102")), "fav-user");
        // A like saved for another user must not appear, so the grid holds two items.
        store().saveLikes(new ArrayList<>(Arrays.asList("103")), "someone-else");
        Favourites favourites = start(Favourites.class);
        assertEquals(View.GONE, favourites.findViewById(R.id.llNoFavourites).getVisibility());
        GridView grid = favourites.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 holds 105, which was saved first, so the grid does not keep the order the
        // likes were saved in.
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("Garlic Spaghetti", ((TextView) second.findViewById(R.id.tvFavouriteName)).getText().toString());
        second.performClick();
        Intent recipe = opened(favourites, SingleRecipe.class);
        assertEquals("105", recipe.getStringExtra("REF_NO"));
        assertEquals("Garlic Spaghetti", recipe.getStringExtra("RECIPE_NAME"));
    }

    @Test
    public void withoutLikesTheEmptyStateShows() {
        signedIn("fav-none");
        Favourites favourites = start(Favourites.class);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.llNoFavourites).getVisibility());
        // With no likes, no adapter is set on the grid at all.
        assertNull(((GridView) favourites.findViewById(R.id.grid)).getAdapter());
    }
}
