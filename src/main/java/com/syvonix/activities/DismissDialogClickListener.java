/*
 * View click handler that dismisses the Dialog passed at construction, not a dialog found from the
 * clicked view, whichever view is tapped.
 */
package com.syvonix.activities;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    final Home home;
    final Dialog dialog;

    DismissDialogClickListener(Home _home, Dialog _dialog){
        home = _home;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
