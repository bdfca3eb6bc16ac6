package com.syvonix.model;

/**
 * A planned meal together with the fields of its recipe.
 */
public class MealPlan {
    public String id;
    public String eventName;
    public String date;
    public String time;
    public String refNo;
    public String title;
    public String directions;
    public String recipesCategories;
    public String cookingTime;
    public String preparationTime;
    public String serving;
    public String imageUrl;
}
