package com.syvonix.model;

import java.util.ArrayList;

/**
 * A recipe with the ingredients it has on the shopping list.
 */
public class ShoppingGroup {
    public String refNumber;
    public String title;
    public String imageUrl;
    public ArrayList<Ingredient> ingredients;
}
