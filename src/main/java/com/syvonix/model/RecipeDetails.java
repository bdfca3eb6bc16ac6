package com.syvonix.model;

/**
 * One ingredient row of a recipe, as read from the server and the Ingredients table.
 */
public class RecipeDetails {
    public String title;
    public String description;
    public String imageUrl;
    public String instructions;
    public String author;
    public String category;
    public boolean selected;
}
