/*
 * Tests the Search screen. Its list starts with every stored recipe, six after launch, and narrows
 * as text is typed into etSearch or passed to filter. The query "PASTA" finding Tomato Pasta shows
 * that matching ignores case. Tapping a result opens SingleRecipe with the recipe's extras and
 * finishes Search.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvonix.cookery.R;
import com.syvonix.model.Recipe;

import java.util.ArrayList;

import org.junit.Test;

public class SearchTest extends AppDevice {

    @Test
    public void typingFiltersRecipesByNameAndTappingAResultOpensIt() {
        launch();
        Search search = start(Search.class);
        ListView list = search.findViewById(R.id.lvSearch);
        assertEquals(6, list.getAdapter().getCount());
        ((EditText) search.findViewById(R.id.etSearch)).setText("PASTA");
        // idle lets the filtering set off by the text change run before the count is read.
        idle();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Tomato Pasta", ((TextView) row.findViewById(R.id.tvRecipename)).getText().toString());
        row.performClick();
        Intent recipe = opened(search, SingleRecipe.class);
        assertEquals("104", recipe.getStringExtra("REF_NO"));
        assertEquals("Tomato Pasta", recipe.getStringExtra("RECIPE_NAME"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void emptyTextMatchesAllAndAQueryLongerThanANameNeverMatchesIt() {
        ArrayList<Recipe> recipes = new ArrayList<>();
        // Two recipes, "Pie" and "Apple Pie". "apple pie" matches only Apple Pie, empty text
        // matches both, and a query longer than either name matches neither.
        for (String name : new String[]{"Pie", "Apple Pie"}) {
            Recipe r = new Recipe();
            r.refNo = name;
            r.name = name;
            recipes.add(r);
        }
        store().saveRecipes(recipes);
        Search search = start(Search.class);
        ListView list = search.findViewById(R.id.lvSearch);
        search.filter("apple pie");
        assertEquals(1, list.getAdapter().getCount());
        search.filter("");
        assertEquals(2, list.getAdapter().getCount());
        search.filter("apple pie and cream");
        assertEquals(0, list.getAdapter().getCount());
    }
}
