package com.syvonix.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Opens a mail app to write feedback about the app.
 */
class FeedbackClickListener implements View.OnClickListener{
    final Home home;

    FeedbackClickListener(Home _home){
        home = _home;
    }

    @Override
    public void onClick(View v) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        try {
            home.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            // Shown when no app handles the mailto URI.
            Snackbar.make(v, "Mail app not installed", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
    }
}
