/*
 * Lets a SingleRecipe view open another screen by class name and then finish the recipe screen.
 */
package com.syvonix.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the activity whose simple class name is given, resolved inside com.syvonix.activities.
 */
class OpenActivityByNameListener implements View.OnClickListener{

    final SingleRecipe recipe;
    final String activityName;

    OpenActivityByNameListener(SingleRecipe _recipe, String _activityName){
        recipe = _recipe;
        activityName = _activityName;
    }

    @Override
    public void onClick(View v) {
        try {
            // An unknown name throws ClassNotFoundException, which is swallowed, so the tap does
            // nothing and the recipe screen stays open.
            Intent openScreen = new Intent(recipe, Class.forName("com.syvonix.activities."+activityName));
            recipe.startActivity(openScreen);
            recipe.finish();
        } catch (ClassNotFoundException e) {}
    }
}
