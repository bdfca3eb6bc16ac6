/*
 * Updates the intro's page dots on each selection. It labels the next button Done on the last
 * slide and Next elsewhere.
 */
package com.syvonix.activities;

import android.support.v4.view.ViewPager;

class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    final Intro intro;

    IntroPageChangeListener(Intro _intro){
        this.intro = _intro;
    }

    @Override
    public void onPageSelected(int position) {
        intro.updateDots(position);
        // With three titles, only index 2 shows Done, which is where the next button's click leads
        // to login.
        if(position==intro.slideTitles.length -1){
            intro.nextButton.setText("Done");
        }
        else
            intro.nextButton.setText("Next");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
