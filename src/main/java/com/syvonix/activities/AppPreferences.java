package com.syvonix.activities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Used for shared preferences
 * Usage:
 * AppPreferences appPrefs = new AppPreferences(this); appPrefs.setShowIntro(true);
 */
public class AppPreferences {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;

    public AppPreferences(Context c)
    {
        context = c;
        prefs = context.getSharedPreferences("shared_data",c.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Sets show introduction preference
     * @param show - true or false
     */
    public void setShowIntro(boolean show)
    {
        editor.putBoolean("SHOW_APP_INTRO", show).commit();
    }

    /**
     * Returns show introduction preference
     * @return true or false
     */
    public boolean getShowIntro()
    {
        return prefs.getBoolean("SHOW_APP_INTRO",true);
    }

    /**
     * Sets the get favourites preference
     * @param refresh - true or false
     */
    public void setFavouriteStart(boolean refresh)
    {
        editor.putBoolean("GET_FAVOURITE", refresh).commit();
    }

    /**
     * Returns the get favourites preference
     * @return true or false
     */
    public boolean getFavouriteStart()
    {
        return prefs.getBoolean("GET_FAVOURITE",true);
    }
}
