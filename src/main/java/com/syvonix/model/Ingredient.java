package com.syvonix.model;

/**
 * A shopping-list ingredient and whether it has been ticked off.
 */
public class Ingredient {
    public String name;
    public boolean checked;
}
