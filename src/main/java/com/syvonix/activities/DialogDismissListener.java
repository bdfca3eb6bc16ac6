/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button it was,
 * and takes no other action.
 */
package com.syvonix.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener{
    final SingleRecipe recipe;

    DialogDismissListener(SingleRecipe _recipe){
        recipe = _recipe;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
