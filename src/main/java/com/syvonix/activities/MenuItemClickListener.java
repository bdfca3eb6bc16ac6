/*
 * Handles a tap on a home drawer menu row by its position. Position 0 logs out, 5 shares the app's
 * store link as plain text, 7 opens the feedback dialog and 8 opens an external page in a browser.
 * Every other position opens the screen named in menuKeys. The drawer closes after each branch.
 */
package com.syvonix.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

class MenuItemClickListener implements View.OnClickListener{

    final MenuListAdapter adapter;
    final int position;

    MenuItemClickListener(MenuListAdapter _adapter, int _position){
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        // Read for every position, though only the final branch uses it.
        String activityName = adapter.home.menuKeys[position];
        if(position==0) {
            adapter.home.logout();
        }
        else if(position==5){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the store address with this app's package name appended.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + adapter.home.getPackageName());
            sendIntent.setType("text/plain");
            adapter.home.startActivity(sendIntent);
        }
        else if(position==7){
            adapter.home.showFeedbackDialog();
        }
        else if(position==8){
            try{
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                adapter.home.startActivity(facebookIntent);
            }
            catch(ActivityNotFoundException anf){
                // Shown when no app can view the page address.
                Snackbar.make(v, "Browser not installed", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
            }
        }
        else{
            adapter.home.openScreen(activityName);
        }
        adapter.home.closeDrawer();
    }
}
