/*
 * Tests ShoppingList against the store. With no items it shows the empty layout. With items it
 * groups ingredients under their recipe name. Tapping an item's check button toggles a
 * strike-through on its text. Scrolling the list moves the title up and shifts the image by half
 * the first row's top. Closing a group deletes it from the store and the list.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;

import org.junit.Test;

public class ShoppingListTest extends AppDevice {

    @Test
    public void shoppingListGroupsByRecipeTicksOffRemovesGroupsAndScrollsHeader() {
        launch();
        assertEquals(View.VISIBLE, start(ShoppingList.class).findViewById(R.id.llNoShopping).getVisibility());

        CookeryDatabase database = store();
        database.addToShoppingList("101", "4 pcs eggs");
        database.addToShoppingList("101", "50 ml milk");
        database.addToShoppingList("104", "400 g pasta");
        ShoppingList shopping = start(ShoppingList.class);
        assertEquals(View.GONE, shopping.findViewById(R.id.llNoShopping).getVisibility());
        ListView list = shopping.findViewById(R.id.list);
        // Position 1 holds recipe 101's group with its two ingredients. After one group is closed,
        // the adapter still has two entries for the one group left.
        View eggs = list.getAdapter().getView(1, null, list);
        assertEquals("Scrambled Eggs", ((TextView) eggs.findViewById(R.id.tvRecipeNameShopped)).getText().toString());
        LinearLayout items = eggs.findViewById(R.id.llShoppings);
        assertEquals(2, items.getChildCount());
        TextView milk = items.getChildAt(1).findViewById(R.id.tvIngredientsInner);
        assertEquals("50 ml milk", milk.getText().toString());
        // Each tap toggles STRIKE_THRU_TEXT_FLAG on the ingredient's text, so the first tap sets
        // it and the second clears it.
        items.getChildAt(1).findViewById(R.id.imgvCheck).performClick();
        assertTrue((milk.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        items.getChildAt(1).findViewById(R.id.imgvCheck).performClick();
        assertEquals(0, milk.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        View title = shopping.findViewById(R.id.title);
        float titleY = title.getTranslationY();
        // Scrolling by 100 px moves the title above where it started. The image's translation must
        // equal half the first visible child's top, for example -50 when that top is -100.
        list.scrollListBy(100);
        idle();
        assertTrue(title.getTranslationY() < titleY);
        assertEquals(list.getChildAt(0).getTop() / 2, shopping.findViewById(R.id.image).getTranslationY(), 0);

        eggs.findViewById(R.id.imgbtnClose).performClick();
        assertEquals(1, database.getShoppingGroups().size());
        assertEquals(2, list.getAdapter().getCount());
    }
}
