/*
 * Checks CookeryDatabase rules directly, without screens: which meal plans it refuses and which it
 * lists, how shopping entries are grouped and kept unique, and that similar recipes leave out the
 * recipe asked about.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.MealPlan;
import com.syvonix.model.Recipe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class DatabaseRulesTest extends AppDevice {

    /**
     * Takes ref_no and category in pairs, so storeWith("1", "A", "2", "A") stores Recipe 1 and
     * Recipe 2, both in A; an odd count fails on the missing category.
     */
    private CookeryDatabase storeWith(String... refNoAndGroup) {
        ArrayList<Recipe> recipes = new ArrayList<>();
        for (int i = 0; i < refNoAndGroup.length; i += 2) {
            Recipe recipe = new Recipe();
            recipe.refNo = refNoAndGroup[i];
            recipe.name = "Recipe " + refNoAndGroup[i];
            recipe.recipesCategories = refNoAndGroup[i + 1];
            recipes.add(recipe);
        }
        CookeryDatabase database = store();
        database.saveRecipes(recipes);
        return database;
    }

    /**
     * One plan dayOffset days from today, its date written in the default locale's pattern,
     * wrapped in the mutable ArrayList that addMealPlan takes.
     */
    private static ArrayList<MealPlan> plan(String name, int dayOffset, String time, String refNo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        MealPlan plan = new MealPlan();
        plan.eventName = name;
        plan.date = new SimpleDateFormat("E dd MMM yyyy").format(calendar.getTime());
        plan.time = time;
        plan.refNo = refNo;
        return new ArrayList<>(Collections.singletonList(plan));
    }

    @Test
    public void mealPlansAreRefusedOnlyForTheSameSlotAndKeptWhileUpcomingWithTheirRecipe() {
        CookeryDatabase database = storeWith("1", "A", "2", "A");
        assertTrue(database.addMealPlan(plan("Lunch", 0, "11:00 am", "1")));
        // Same date and time as the plan above, so it is refused although the recipe differs; the
        // 05:00 pm plan next is accepted.
        assertFalse(database.addMealPlan(plan("Lunch", 0, "11:00 am", "2")));
        assertTrue(database.addMealPlan(plan("Lunch", 0, "05:00 pm", "2")));
        assertTrue(database.addMealPlan(plan("Past", -1, "11:00 am", "1")));
        assertTrue(database.addMealPlan(plan("Later", 3, "11:00 am", "1")));
        // Ref 9 has no stored recipe; like the past plan and the French-dated one, it is accepted
        // here but missing from the list below.
        assertTrue(database.addMealPlan(plan("Gone", 1, "11:00 am", "9")));
        ArrayList<MealPlan> french = plan("Elsewhere", 1, "11:00 am", "1");
        french.get(0).date = new SimpleDateFormat("E dd MMM yyyy", Locale.FRENCH).format(new Date());
        assertTrue(database.addMealPlan(french));

        ArrayList<String> kept = new ArrayList<>();
        for (MealPlan plan : database.getMealPlans()) kept.add(plan.eventName + " " + plan.title);
        // Each kept plan carries its recipe's name as title, and both Lunch plans come before
        // Later.
        assertEquals("[Lunch Recipe 1, Lunch Recipe 2, Later Recipe 1]", kept.toString());
    }

    @Test
    public void shoppingPairsAreStoredOnceAndSimilarRecipesLeaveTheRecipeOut() {
        CookeryDatabase database = storeWith("1", "A", "2", "A", "3", "B");
        database.addToShoppingList("1", "2 pcs eggs");
        // The same pair added twice keeps one ingredient; the same ingredient under recipe 2 makes
        // a second group.
        database.addToShoppingList("1", "2 pcs eggs");
        database.addToShoppingList("2", "2 pcs eggs");
        assertEquals(1, database.getShoppingGroups().get(0).ingredients.size());
        assertEquals(2, database.getShoppingGroups().size());

        ArrayList<Recipe> others = database.getOtherRecipesInCategory("A", "1");
        assertEquals(1, others.size());
        assertEquals("2", others.get(0).refNo);
    }
}
