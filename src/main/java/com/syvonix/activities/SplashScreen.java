/*
 * Runs the launch screen: it shows a random quote and an indeterminate gradient bar, opens
 * CookeryDatabase, then decides where to go. With a connection, LoadDataTask downloads an XML feed
 * in the background, parses recipes and ingredients, replaces both database tables and moves to
 * Home after 800 ms. Offline with recipes already stored, it goes to Home after 2000 ms. Offline
 * with nothing stored, or after a failed download, it shows a sticky Snackbar whose RETRY action
 * is handled by SplashClickListener.
 */
package com.syvonix.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.Recipe;
import com.syvonix.model.RecipeDetails;
import com.syvonix.service.CookeryService;
import com.syvonix.service.NetworkHelper;
import com.syvonix.service.XmlParser;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.util.ArrayList;
import java.util.Random;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Includes the SplashScreen implementation for Cookery app
 */
public class SplashScreen extends Activity {
    /**
     * fetchAndStoreData fills these lists and then writes them to the database in one batch.
     */
    private ArrayList<Recipe> recipeList = new ArrayList<>();
    private ArrayList<RecipeDetails> ingredientList = new ArrayList<>();
    CookeryDatabase database;
    /**
     * Set in onCreate from the database; loadData uses it to allow the offline path to Home.
     */
    private boolean hasCachedData;
    boolean hasSavedConfig;
    private Typeface primaryFont,secondaryFont;
    private static AnimationCache animationCache;
    private FontCache fontManager;
    View contentRoot;
    AppPreferences prefs;
    private Snackbar snackbar;
    private NetworkHelper network;
    private SmoothProgressBar progressBar;

    /**
     * Creates, initializes the views and background utilities on the screen
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        showQuote();
        progressBar = (SmoothProgressBar)findViewById(R.id.gradient);
        // Three sections on a mirrored, reversed bar, coloured from R.array.colors.
        Drawable drawable= new SmoothProgressDrawable.Builder(this)
                .colors(getResources().getIntArray(R.array.colors))
                .mirrorMode(true)
                .interpolator(new DecelerateInterpolator())
                .sectionsCount(3)
                .separatorLength(8)
                .speed(1.5f)
                .reversed(true)
                .build();
        progressBar.setIndeterminateDrawable(drawable);
        contentRoot = findViewById(android.R.id.content);
        prefs = new AppPreferences(this);
        database = CookeryDatabase.getInstance(this);
        database.getDatabase();
        if(database.hasUserDetails()) hasSavedConfig = true; else hasSavedConfig = false;
        if(database.hasRecipes()) hasCachedData = true; else hasCachedData = false;
        network = new NetworkHelper(this);
        animationCache = AnimationCache.getInstance(this);
        fontManager = FontCache.getInstance(this);
        secondaryFont = fontManager.robotoBold;
        primaryFont = fontManager.robotoRegular;
        loadData();
    }

    /**
     * Picks a random quote and shows it with the related author
     */
    private void showQuote()
    {
        TextView quoteView = (TextView)findViewById(R.id.tvQuote);
        TextView authorView = (TextView)findViewById(R.id.tvAuthor);
        // nextInt(12) yields 0 to 11, so quotes and quotes_author each need at least 12 entries,
        // paired by index.
        int num = new Random().nextInt(12);
        String[] quotes = getResources().getStringArray(R.array.quotes);
        String[] authors = getResources().getStringArray(R.array.quotes_author);
        // Html.fromHtml lets the quote text carry simple markup; the quote marks are added around
        // it.
        quoteView.setText(Html.fromHtml("\"" + quotes[num] + "\""));
        authorView.setText(authors[num]);
    }

    /**
     * Prepares a sticky Snackbar with the retry button
     * @param msg - text
     */
    private void showRetrySnackbar(String msg)
    {
        // The Snackbar is built here but not shown, and callers call snackbar.show when needed.
        // LENGTH_INDEFINITE keeps it visible until RETRY is tapped or it is dismissed.
        snackbar = Snackbar.make(contentRoot, msg, Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new SplashClickListener(this));
        snackbar.setActionTextColor(Color.RED);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
    }

    /**
     * Perform network tasks in background, Navigate to home screen if data is already loaded in device
     */
     final void loadData()
    {
        // Creates the Snackbar first so that the field is never null when isShown is checked
        // below.
        showRetrySnackbar("No Internet Connection");
        if(network.isConnected()) {
            // Hides a retry Snackbar left over from an earlier failed attempt before fetching
            // again.
            if(snackbar.isShown()) snackbar.dismiss();
            new LoadDataTask().execute();
        }
        else if(hasCachedData)
        {
            progressBar.setVisibility(View.GONE);
            goHome(2000);
        }
        else {
            progressBar.setVisibility(View.GONE);
            showRetrySnackbar("No Internet Connection");
            snackbar.show();
        }
    }

    /**
     * Intents the user to the home screen with a delay
     * @param delay - delay in ms
     */
    private void goHome(int delay)
    {

        // The Handler is created on the calling thread, which is the UI thread for both callers,
        // so SplashNavigationTask runs there after the delay.
        new Handler().postDelayed(new SplashNavigationTask(this), delay);
    }


    /**
     * Fetches the recipe and ingredients data and stores it
     * @return Returns true if success, false if not
     */
    private Boolean fetchAndStoreData()
    {
        // Runs on LoadDataTask's background thread. A missing document, a null element or a
        // non-numeric time returns false before the database is touched, so recipes already cached
        // stay.
        String url = "http://recipes.example/Services/WS_GetDatafromPageLoad.asmx/binddata";

        XmlParser parser = new XmlParser();
        String xml = CookeryService.fetchContent(url);
        if(xml==null) return false;
        Document doc = parser.parseDocument(xml);
        if(doc == null) return false;
        if(doc.getElementsByTagName("Recipesdetail")==null || doc.getElementsByTagName("Ingredients")==null) return false;
        NodeList recipeNodes = doc.getElementsByTagName("Recipesdetail");
        NodeList ingredientNodes = doc.getElementsByTagName("Ingredients");

        for (int i = 0; i < recipeNodes.getLength(); i++) {
            Element e = (Element) recipeNodes.item(i);
            if(e==null) return false;
            Recipe recipe = new Recipe();
            recipe.refNo = parser.getElementValue(e, "Ref_No");
            recipe.name = parser.getElementValue(e, "Recipes");
            recipe.recipesCategories = parser.getElementValue(e, "Recipes_Categories");
            recipe.category = parser.getElementValue(e, "Categories");
            recipe.likesCount = parser.getElementValue(e, "Likes_Count");
            recipe.favouritesCount = parser.getElementValue(e, "Favourites_Count");
            recipe.serving = parser.getElementValue(e, "Number_of_serves");
            recipe.directions = parser.getElementValue(e, "Directions");
            // The URL element holds a path relative to the server's admin folder.
            recipe.imageUrl = "http://recipes.example/admin/" + parser.getElementValue(e, "URL");
            int preparationTime, cookingTime;
            try {
                // Times arrive as whole minutes; both must parse or the whole fetch fails.
                preparationTime = Integer.parseInt(parser.getElementValue(e,"Preparation_Time"));
                cookingTime = Integer.parseInt(parser.getElementValue(e,"Cookingtime"));
            } catch (NumberFormatException ex) {
                return false;
            }
            recipe.preparationTime = formatDuration(preparationTime);
            // Stores cook time and total time joined by a slash. Example: prep 20 and cook 90 give
            // preparationTime 20 min and cookingTime 1 hr, 30 min/1 hr, 50 min.
            recipe.cookingTime = formatDuration(cookingTime)+"/"+formatDuration(cookingTime+preparationTime);
            recipeList.add(recipe);
        }
        for(int i=0;i<ingredientNodes.getLength();i++)
        {
            Element child = (Element)ingredientNodes.item(i);
            if(child==null) return false;
            RecipeDetails curr = new RecipeDetails();
            curr.id = parser.getElementValue(child,"ID");
            curr.refNo = parser.getElementValue(child,"Ref_No");
            curr.name = parser.getElementValue(child,"Ingredients");
            curr.quantity = parser.getElementValue(child,"quantity");
            curr.measurement = parser.getElementValue(child,"Ingredients_Measurement");
            ingredientList.add(curr);
        }
        // The tables are cleared and then refilled; errors here are ignored and the method still
        // returns true.
        try {
            database.clearRecipes();
            database.clearIngredients();
            database.saveRecipes(recipeList);
            database.saveIngredients(ingredientList);
        } catch (Exception e){

        }
        return true;
    }

    /**
     * Formats the duration to days, hours and minutes
     * @param duration - duration in minutes
     * @return formatted time text
     */
    public String formatDuration(int duration)
    {
        String dur = "";
        String days = "";
        String hours = "";
        String minutes = "";
          // Splits minutes into days, leftover hours and leftover minutes. Example: 1530 gives
          // d=1, h=25%24=1 and m=30, so the result is 1 day, 1 hr, 30 min.
          int d = duration/24/60;
          int h = (duration/60)%24;
          int m = duration%60;
          if(d == 0) days = ""; else if(d==1) days = d+" day"; else days = d+" days";
          // hours and minutes hold only the unit text; the number is put in front when the parts
          // are joined.
          if(h == 0) hours = ""; else if(h==1) hours = " hr"; else hours = " hrs";
          if(m == 0) minutes = ""; else minutes = " min";

            // Non-empty parts are joined with a comma and a space, so a duration of zero yields an
            // empty string.
            if(!days.equals("")) dur = days;

            if(!hours.equals("")){
                if(!dur.equals(""))
                    dur = dur + ", "+h+hours;
                else
                    dur = h+hours;
            }
            if(!minutes.equals("")){
                if(!dur.equals(""))
                    dur = dur + ", "+m+minutes;
                else
                    dur = m+minutes;
            }

        return dur;
    }

    /**
     * Background thread to fetch recipes from server
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * {@inheritDoc}
         * Show up gradient animation
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shown again because the offline paths hide it.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * {@inheritDoc}
         * assynchronous execution of the fetchAndStoreData function
         */
        @Override
        protected Boolean doInBackground(Void... params)
        {
            return fetchInBackground(params);
        }

        protected Boolean fetchInBackground(Void... params)
        {
            return fetchAndStoreData();
        }

        /**
         * {@inheritDoc}
         * After the data has been fetched, calls onDataLoaded()
         */
        @Override
        protected void onPostExecute(Boolean result)
        {
            onDataLoaded(result);

        }

        /**
         * if fetched successfully, Navigate to home screen, else show error message to user
         * and hide gradient animation
         */
        protected void onDataLoaded(Boolean result)
        {
            // Calls the default onPostExecute, which does nothing, and then acts on the result.
            super.onPostExecute(result);
            if (result) {
                // On success it waits 800 ms before going Home; on failure it shows a retry
                // Snackbar and hides the bar.
                goHome(800);
            } else {
                showRetrySnackbar("Something went wrong");
                snackbar.show();
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
