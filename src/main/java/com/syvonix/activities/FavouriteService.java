/*
 * Background service that copies the user's liked recipes from the remote service into the local
 * database each time it is started. onCreate opens the shared database and builds the network
 * check. onStartCommand either launches the sync task or stops at once when offline. The task
 * saves the likes off the main thread and stops the service when it ends, and onDestroy closes the
 * database.
 */
package com.syvonix.activities;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.syvonix.database.CookeryDatabase;
import com.syvonix.service.CookeryService;
import com.syvonix.service.NetworkHelper;

import java.util.ArrayList;

public class FavouriteService extends Service {
    private CookeryDatabase favouritesStore;
    private NetworkHelper networkHelper;
    private AppPreferences preferences;
    
    @Override
    public void onCreate() {
        super.onCreate();
        favouritesStore = CookeryDatabase.getInstance(this);
        preferences = new AppPreferences(this);
        favouritesStore.getDatabase();
        networkHelper = new NetworkHelper(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing is fetched offline. START_STICKY asks the system to restart the service if it is
        // killed before it stops itself.
        if(networkHelper.isConnected()){
            new FavouriteSyncTask().execute();
        } else {
            stopSelf();
        }
        return START_STICKY;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            favouritesStore.close();
        } catch (Exception ignored) {}
    }

    /*
     * Async Task Starts
     */
    private class FavouriteSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            
            try {
                final String userId = favouritesStore.getUserId();
                ArrayList<String> likeList = CookeryService.getLikedRecipes(userId);
                // A first element of "wrong" is treated as a failed request, so nothing is saved
                // and the favourite-start flag stays as it was.
                if(!likeList.get(0).equals("wrong")){
                    favouritesStore.saveLikes(likeList, userId);
                    //mark as not first time
                    preferences.setFavouriteStart(false);
                }
            } catch (Exception ignored) {
                
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground, whether or not the sync succeeded.
            stopSelf();
        }
    }

    /*
     * Async Task ends
     */
}
