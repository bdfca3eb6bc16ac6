/*
 * Dialog button handler that opens the Login screen and finishes the recipe screen, so back does
 * not return to it.
 */
package com.syvonix.activities;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectDialogListener implements DialogInterface.OnClickListener{

    final SingleRecipe recipe;

    LoginRedirectDialogListener(SingleRecipe _recipe){
        recipe = _recipe;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        recipe.startActivity(new Intent(recipe, Login.class));
        recipe.finish();
    }
}
