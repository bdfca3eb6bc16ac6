/*
 * Tapping a view that carries this listener makes the splash screen run loadData.
 */
package com.syvonix.activities;

import android.view.View;

class SplashClickListener implements View.OnClickListener{

    final SplashScreen splashScreen;

    SplashClickListener(SplashScreen _splashScreen){
        splashScreen = _splashScreen;
    }

    @Override
    public void onClick(View v) {
        splashScreen.loadData();
    }
}
