// Stand-in for the Android support library's ActionBarDrawerToggle: follows the drawer's open state
// and, when given a toolbar, names in its navigation button what a tap does next.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescription;
    private final int closeDescription;
    private boolean open;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription,
            int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    // Reads the drawer's state again and updates the toolbar to match.
    public void syncState() {
        open = drawerLayout.isDrawerOpen(Gravity.START);
        update();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        open = true;
        update();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        open = false;
        update();
    }

    private void update() {
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(open ? closeDescription : openDescription);
        }
    }
}
