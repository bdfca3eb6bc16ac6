/*
 * Tests SingleRecipe, opened with the intent that recipeIntent builds from a stored recipe; launch
 * runs first so that the store holds the recipes. The first test checks the detail fields and
 * toggles one ingredient, then all of them, on the shopping list. It then follows the
 * similar-recipe and add-to-planner links. The second test taps the favourite button, first as a
 * guest, which asks for login, then as a signed-in user, where each tap flips the like in the
 * local store and at CookeryService.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;

import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.Recipe;
import com.syvonix.service.CookeryService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RecipeTest extends AppDevice {

    /** The intent the app's openers send for a stored recipe. */
    private Intent recipeIntent(String refNo) {
        Recipe recipe = null;
        // refNo must belong to a stored recipe. If several share it, the last one found is used.
        for (Recipe r : store().getAllRecipes()) if (r.refNo.equals(refNo)) recipe = r;
        return new Intent(app, SingleRecipe.class).putExtra("REF_NO", recipe.refNo)
                .putExtra("RECIPE_NAME", recipe.name).putExtra("DIRECTIONS", recipe.directions)
                .putExtra("RECIPES_CATEGORIES", recipe.recipesCategories)
                .putExtra("PREPARATION_TIME", recipe.preparationTime).putExtra("COOKING_TIME", recipe.cookingTime)
                .putExtra("SERVING", recipe.serving).putExtra("IMAGE_URL", recipe.imageUrl);
    }

    @Test
    public void recipeShowsDetailsKeepsShoppingListAndOpensSimilarAndPlanner() {
        launch();
        SingleRecipe recipe = start(SingleRecipe.class, recipeIntent("104"));
        // The preparation time shows as is, and the cook and total times are split from
        // cookingTime "20 min/30 min".
        assertEquals("10 min", text(recipe, R.id.tvPreparation));
        assertEquals("20 min", text(recipe, R.id.tvCook));
        assertEquals("30 min", text(recipe, R.id.tvTotal));
        assertEquals("4", text(recipe, R.id.tvNum));
        assertTrue(text(recipe, R.id.tvDirectionContent).startsWith("Cook the pasta"));
        LinearLayout ingredients = recipe.findViewById(R.id.llIncredients);
        // One row per ingredient, in stored order, so row 0 is "400 g pasta".
        assertEquals(4, ingredients.getChildCount());
        assertEquals("400 g pasta", text(ingredients.getChildAt(0), R.id.tvIngredients));

        CookeryDatabase database = store();
        // Each tap on a row's check button adds or removes just that ingredient for recipe 104.
        ingredients.getChildAt(0).findViewById(R.id.imgbtnCheck).performClick();
        assertTrue(database.isInShoppingList("104", "400 g pasta"));
        ingredients.getChildAt(0).findViewById(R.id.imgbtnCheck).performClick();
        assertFalse(database.isInShoppingList("104", "400 g pasta"));

        // imgvSelect adds all four ingredients as recipe 104's group. The second tap removes the
        // group, which leaves no groups at all.
        recipe.findViewById(R.id.imgvSelect).performClick();
        assertEquals(4, database.getShoppingGroups().get(0).ingredients.size());
        recipe.findViewById(R.id.imgvSelect).performClick();
        assertEquals(0, database.getShoppingGroups().size());

        LinearLayout similar = recipe.findViewById(R.id.llSimilarRecipe);
        // Recipe 105, which also has the recipesCategories Pasta, is the one similar recipe shown.
        assertEquals(1, similar.getChildCount());
        similar.getChildAt(0).findViewById(R.id.imgvSimilar).performClick();
        Intent next = opened(recipe, SingleRecipe.class);
        assertEquals("105", next.getStringExtra("REF_NO"));
        assertEquals("Garlic Spaghetti", next.getStringExtra("RECIPE_NAME"));

        recipe.findViewById(R.id.tvAddtoPlanner).performClick();
        assertEquals("104", opened(recipe, MealPlanner.class).getStringExtra("REF_NO"));
    }

    @Test
    public void favouriteIsRecordedAtServerAndLocallyAndAsksForLoginWithoutUser() {
        launch();
        SingleRecipe guest = start(SingleRecipe.class, recipeIntent("101"));
        // With no user signed in, the button shows a dialog, and its positive button opens Login.
        guest.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Login to set as favourite", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        opened(guest, Login.class);

        CookeryDatabase database = signedIn("fav-user");
        SingleRecipe recipe = start(SingleRecipe.class, recipeIntent("101"));
        recipe.findViewById(R.id.fab).performClick();
        // The like is sent off the main thread, so the test polls for the snackbar before checking
        // the store and the service.
        waitUntil(() -> "Added To Favourites".equals(snackbarText(recipe)));
        assertTrue(database.isLiked("fav-user", "101"));
        assertTrue(CookeryService.getLikedRecipes("fav-user").contains("101"));

        // A second tap removes the like from both places.
        recipe.findViewById(R.id.fab).performClick();
        waitUntil(() -> !database.isLiked("fav-user", "101"));
        assertFalse(CookeryService.getLikedRecipes("fav-user").contains("101"));
    }

    private static String text(android.view.View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }
}
