/*
 * Opens this app's page in the store app through a market: URI built from the package name.
 */
package com.syvonix.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

class PlayStoreClickListener implements View.OnClickListener{
    final Home home;

    PlayStoreClickListener(Home _home){
        home = _home;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + home.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // When no app can handle market: links, a short snackbar tells the user instead of the
            // activity start failing.
            home.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(v, "Play Store not installed", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }

    }
}
