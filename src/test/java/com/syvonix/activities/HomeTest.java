/*
 * Robolectric tests that drive the Home screen through the helpers of AppDevice. The first test
 * signs a user in, records a like at CookeryService and runs the launch flow. It then checks the
 * header name, the category tabs, the recipe rows, the tab remembered between two starts, and the
 * extras that a row's image sends to SingleRecipe. The second test stores twelve Lunch recipes and
 * checks the banner row that closes the category. The third follows the storage permission request
 * through a denial, a rationale dialog and a grant.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvonix.cookery.R;
import com.syvonix.model.Recipe;
import com.syvonix.service.CookeryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppDevice {
    /**
     * The one permission Home is expected to request. The third test also uses it to turn on the
     * rationale and to grant the permission.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void homeShowsCategoryTabsAndRowsRemembersTheTabAndOpensTheTappedRecipe() {
        signedIn("home-user");
        // The like is recorded before launch, so recipe 101's stored likes count, which the row
        // shows, is at least this one like.
        CookeryService.updateLike("home-user", "101", "insertLike");
        launch();
        Home home = start(Home.class);
        assertEquals("Ada Lovelace", text(home, R.id.tvHeaderName));
        // The first child of the tabs widget holds one TextView per tab. The titles go into a set,
        // so the test does not fix the order of the tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < tabs.getChildCount(); i++) titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Breakfast", "Dinner")), titles);

        clickText(home, "Breakfast");
        View eggs = row(home, 0);
        assertEquals("Scrambled Eggs", rowText(eggs, R.id.tvItemName));
        String likes = rowText(eggs, R.id.tvItemLiked);
        // The row text is compared with the stored likes_count, not with a fixed number, because
        // the count depends on the likes held at the service. Only this test's own like gives a
        // lower bound.
        assertEquals(store().getRecipeField("101", "likes_count"), likes);
        assertTrue(Integer.parseInt(likes) >= 1);
        assertEquals("10 min", rowText(eggs, R.id.tvItemMins));

        clickText(home, "Dinner");
        // Clicking a tab saves its title in SessionStore, and the next Home opens on that tab, so
        // row 0 of the new screen is the first Dinner recipe.
        assertEquals("Dinner", SessionStore.getValue());
        Home again = start(Home.class);
        View pasta = row(again, 0);
        assertEquals("Tomato Pasta", rowText(pasta, R.id.tvItemName));
        pasta.findViewById(R.id.imgItem).performClick();
        Intent recipe = opened(again, SingleRecipe.class);
        assertEquals("104", recipe.getStringExtra("REF_NO"));
        assertEquals("Tomato Pasta", recipe.getStringExtra("RECIPE_NAME"));
        assertEquals("Pasta", recipe.getStringExtra("RECIPES_CATEGORIES"));
        // COOKING_TIME carries the stored cookingTime as it is: the cook and total durations
        // joined by a slash.
        assertEquals("20 min/30 min", recipe.getStringExtra("COOKING_TIME"));
        // Opening a recipe from a row also finishes Home.
        assertTrue(again.isFinishing());
    }

    @Test
    public void aFullCategoryEndsWithAMoreBannerThatOpensTheCategory() {
        // Twelve recipes, all in category Lunch, with refNos "91" to "912". The adapter then holds
        // eleven entries: recipe rows at positions 0 to 9, whose More button is hidden, and a
        // banner at 10, whose name is hidden and whose More button is shown.
        ArrayList<Recipe> recipes = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Recipe r = new Recipe();
            r.refNo = "9" + i;
            r.name = "Soup " + i;
            r.category = "Lunch";
            r.recipesCategories = "Soups";
            r.cookingTime = "5 min/10 min";
            r.likesCount = "0";
            recipes.add(r);
        }
        store().saveRecipes(recipes);
        Home home = start(Home.class);
        ListView list = home.findViewById(R.id.lvHomeItems);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals(View.INVISIBLE, row(home, 9).findViewById(R.id.btnMore).getVisibility());
        View banner = row(home, 10);
        assertEquals(View.INVISIBLE, banner.findViewById(R.id.tvItemName).getVisibility());
        View more = banner.findViewById(R.id.btnMore);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The banner sends the row's category, Lunch, as RECIPES_CATEGORIES, not the
        // recipesCategories value Soups.
        assertEquals("Lunch", opened(home, SingleCategory.class).getStringExtra("RECIPES_CATEGORIES"));
    }

    @Test
    public void storagePermissionIsAskedUntilGrantedWithARationaleAfterADenial() {
        Home home = start(Home.class);
        // Starting Home without the permission makes it request the permission with request code
        // 143.
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(143, asked.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial while no rationale is due shows no dialog.
        home.onRequestPermissionsResult(143, asked.requestedPermissions, denied);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Once the package manager reports that a rationale is due, the next denial shows the
        // explanation dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        home.onRequestPermissionsResult(143, asked.requestedPermissions, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow write external storage to load recipe images", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the work posted by the button click run before the check. A different request
        // object shows that the permission was asked for again.
        idle();
        assertNotSame(asked, shadowOf(home).getLastRequestedPermission());

        shadowOf(app).grantPermissions(STORAGE);
        // With the permission granted, a fresh Home makes no request at all.
        assertNull(shadowOf(start(Home.class)).getLastRequestedPermission());
    }

    /**
     * Builds the view for one adapter entry with no view to reuse, so rows off screen can be read
     * without scrolling the list.
     */
    private static View row(Activity home, int position) {
        ListView list = home.findViewById(R.id.lvHomeItems);
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
