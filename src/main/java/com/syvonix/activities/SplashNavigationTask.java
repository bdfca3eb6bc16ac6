/*
 * Picks the first screen after the splash and moves there. That is the intro when its flag is set,
 * otherwise Home when a saved configuration exists, otherwise Login.
 */
package com.syvonix.activities;

import android.content.Intent;

class SplashNavigationTask implements Runnable{

    final SplashScreen splashScreen;

    SplashNavigationTask(SplashScreen _splashScreen){
        splashScreen = _splashScreen;
    }

    @Override
    public void run() {
        Intent openScreen;
        if(splashScreen.prefs.getShowIntro()) {
            openScreen = new Intent(splashScreen, Intro.class);
            // Cleared at once, so later launches skip the intro.
            splashScreen.prefs.setShowIntro(false);
        }
        else{
            if(splashScreen.hasSavedConfig){
                openScreen = new Intent(splashScreen, Home.class);
            }
            else{
                openScreen = new Intent(splashScreen, Login.class);
            }
        }
        try {
            // A failed close is ignored, so navigation still happens.
            splashScreen.database.close();
        } catch (Exception e) {}
        splashScreen.startActivity(openScreen);
        // Finishing removes the splash screen from the back stack.
        splashScreen.finish();
    }
}
