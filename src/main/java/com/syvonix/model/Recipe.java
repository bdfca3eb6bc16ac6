package com.syvonix.model;

/**
 * One recipe as held in the Recipes table.
 */
public class Recipe {
    public String refNo;
    public String name;
    public String recipesCategories;
    public String category;
    public String preparationTime;
    public String cookingTime;
    public String serving;
    public String likesCount;
    public String favouritesCount;
    public String directions;
    public String imageUrl;
    /** Marks the "more" banner row of a full category on Home. */
    public boolean hasMore;
}
