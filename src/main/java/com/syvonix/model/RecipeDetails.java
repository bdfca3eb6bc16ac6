package com.syvonix.model;

/**
 * One ingredient row of a recipe, as read from the server and the Ingredients table.
 */
public class RecipeDetails {
    /** The whole line as the shopping list keeps it, e.g. "2 cups flour". */
    public String title;
    public String id;
    public String refNo;
    public String name;
    public String quantity;
    public String measurement;
    public boolean selected;
}
