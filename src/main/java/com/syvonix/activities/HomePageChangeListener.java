/*
 * Records the category of the page selected in the home pager in SessionStore, and ignores scroll
 * events. An index past the end of categories throws from get.
 */
package com.syvonix.activities;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final Home home;

    HomePageChangeListener(Home _home){
        this.home = _home;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page index must line up with home.categories.
        SessionStore.setValue(home.categories.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
