/*
 * Moves the intro pager one slide on, or leaves for login when no slide follows.
 */
package com.syvonix.activities;

import android.view.View;

class IntroNextClickListener implements View.OnClickListener{

    final Intro intro;

    IntroNextClickListener(Intro _intro){
        intro = _intro;
    }

    @Override
    public void onClick(View v) {
        int current = intro.offsetFromCurrent(1);
        // With three titles, an index of 3 has no slide, so goToLogin runs.
        if(current<intro.slideTitles.length)
            intro.pager.setCurrentItem(current);
        else
            intro.goToLogin();
    }
}
