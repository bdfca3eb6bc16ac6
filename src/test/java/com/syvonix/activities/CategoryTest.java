/*
 * Checks that a category screen lists just its recipes, and that tapping one opens SingleRecipe
 * with the recipe's own category and a similar-recipes list that leaves the tapped recipe out.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvonix.cookery.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CategoryTest extends AppDevice {

    @Test
    public void categoryListsItsRecipesAndOpensOneWithItsSimilarRecipes() {
        // Runs the splash screen through to the screen it opens next before any recipe screen
        // starts.
        launch();
        SingleCategory category = start(SingleCategory.class,
                new Intent(app, SingleCategory.class).putExtra("RECIPES_CATEGORIES", "Breakfast"));
        ListView list = category.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        View omelette = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tvItemName)).getText().toString());
            if (names.get(i).equals("Cheese Omelette")) omelette = row;
        }
        // Sorted so the check does not depend on the order the adapter gives its rows.
        names.sort(null);
        assertEquals(Arrays.asList("Banana Pancakes", "Cheese Omelette", "Scrambled Eggs"), names);

        omelette.performClick();
        Intent next = opened(category, SingleRecipe.class);
        assertEquals("102", next.getStringExtra("REF_NO"));
        // The category passed on is Egg dishes, not the Breakfast the screen was opened with.
        assertEquals("Egg dishes", next.getStringExtra("RECIPES_CATEGORIES"));
        LinearLayout similar = start(SingleRecipe.class, next).findViewById(R.id.llSimilarRecipe);
        // One row: the other Egg dishes recipe, with Cheese Omelette itself left out.
        assertEquals(1, similar.getChildCount());
        assertEquals("Scrambled Eggs", ((TextView) similar.getChildAt(0).findViewById(R.id.tvRecipeName)).getText().toString());
    }
}
