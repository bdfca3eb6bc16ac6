package com.syvonix.activities;

import android.support.v4.view.ViewPager;

/**
 * Records the category of the selected pager page.
 */
class HomePageChangeListener implements ViewPager.f{

    final Home home;

    HomePageChangeListener(Home _home){
        this.home = _home;
    }

    @Override
    public void a(int i, float v, int i2) {

    }

    @Override
    public void a(int i) {
        // Page index i must line up with home.categories, and each entry must be a String.
        SessionStore.setValue((String) home.categories.get(i));
    }

    @Override
    public void b(int i) {

    }
}
