/*
 * Shows one recipe from the launching intent's extras and lets the user act on it. onCreate reads
 * the extras, then initViews binds views and fonts and reads the user id and like state from
 * CookeryDatabase, after which loadIngredients and loadSimilarRecipes fill their containers from
 * the same database. The ingredients list and the cart button's tag are shared state: row taps
 * through IngredientRow.toggleCheck, and the cart button through addOrRemoveIngredients and
 * refreshIngredients, flip each ingredient's selected flag, write the shopping list and keep the
 * tag in step. The favourite button runs FavouriteTask, which calls the web service first and only
 * then updates the local like table and the icon.
 */
package com.syvonix.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syvonix.cookery.R;
import com.syvonix.imageloader.ImageLoader;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.Recipe;
import com.syvonix.model.RecipeDetails;
import com.syvonix.service.CookeryService;
import com.syvonix.service.NetworkHelper;

import java.util.ArrayList;

/**
 * Display the recipe details. Allow users to perform actions like
 * add/remove favourites, ingredients to shopping list and add to planner
 */
public class SingleRecipe extends AppCompatActivity {
    /**
     * Recipe fields are copied from the intent extras in onCreate. favouriteAction holds the
     * request name chosen in setAsFavourite, which FavouriteTask reads later.
     */
    private String refNo,recipeName,directions,recipeCategories,userId,prepTime,cookTime,servings,imageUrl,favouriteAction;
    private ImageLoader imageLoader;
    /**
     * allChecked is only used while loadIngredients decides the first cart icon.
     */
    private boolean isFavourite,allChecked;
    /**
     * Scratch reference that every method walking or indexing ingredients reassigns; it carries no
     * meaning between calls.
     */
    RecipeDetails currentIngredient;
    private CookeryDatabase database;
    CollapsingToolbarLayout toolbarLayout;
    private LinearLayout ingredientsContainer,similarContainer;
    /**
     * Both lists start empty, so size() still works when a database read in loadIngredients or
     * loadSimilarRecipes throws; otherwise the read result replaces them.
     */
    ArrayList<RecipeDetails> ingredients = new ArrayList<>();
    ArrayList<Recipe> similarRecipes = new ArrayList<>();
    private TextView ingredientsView,numView,servingsView,directionsTitleView,directionsView,similarTitleView,plannerView,prepTimeView,cookTimeView,totalTimeView,prepLabelView,totalLabelView,cookLabelView;
    private Typeface primaryFont,secondaryFont;
    private FloatingActionButton favouriteButton;
    private ImageButton cartButton;
    /**
     * The cart icon always travels with a tag, add_to_cart or remove_from_cart, and
     * addOrRemoveIngredients reads that tag to decide what to do.
     */
    private int addToCartIcon = R.drawable.ic_add_shopping_cart_black_24dp,removeFromCartIcon = R.drawable.ic_remove_shopping_cart_black_24dp;
    private LoadingDialog loadingIndicator;
    private NetworkHelper network;
    private FontCache fontManager;
    private AnimationCache animationCache;
    View rootView;

    /**
     * Creates the layout and receives the intent data via {@link Intent}
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window transitions are set up before the content view is inflated.
        setupTransition();
        setContentView(R.layout.activity_recipe_single);
        // The database is opened before the extras are read, because initViews and both load
        // methods query it.
        database = CookeryDatabase.getInstance(this);
        database.getDatabase();

        Intent startedIntent = getIntent();
         refNo = startedIntent.getStringExtra("REF_NO");
         recipeName =  startedIntent.getStringExtra("RECIPE_NAME");
         directions =  startedIntent.getStringExtra("DIRECTIONS");
         recipeCategories =  startedIntent.getStringExtra("RECIPES_CATEGORIES");
         prepTime =  startedIntent.getStringExtra("PREPARATION_TIME");
         cookTime =  startedIntent.getStringExtra("COOKING_TIME");
         servings =  startedIntent.getStringExtra("SERVING");
         imageUrl =  startedIntent.getStringExtra("IMAGE_URL");

        // initViews must run first: it assigns cartButton and primaryFont, which loadIngredients
        // uses through setCartIcon and IngredientRow.
        initViews();
        loadIngredients();
        loadSimilarRecipes();

        // Gives the app bar the shared-element name Image, so an element with the same name on the
        // launching screen can animate into it.
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), "Image");
        // Holds the enter transition until supportStartPostponedEnterTransition is called; this
        // class does not make that call itself.
        supportPostponeEnterTransition();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev);
        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbarLayout.setTitle(recipeName);
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        toolbarLayout.setTitleEnabled(true);
        SquareImageView img = (SquareImageView) findViewById(R.id.image);
        // The placeholder stays visible until Picasso finishes, and RecipeImageLoadCallback
        // receives the outcome of the load.
        img.setImageResource(R.drawable.temp);
        Picasso.with(this).load(imageUrl)
                .into(img, new RecipeImageLoadCallback(this, img));
    }

    /**
     * Navigate to meal planner with current recipe
     * @param v - view
     */
    public void goToPlanner(View v)
    {
        Intent intent = new Intent(this,MealPlanner.class);
        // Only the reference number is passed to the planner.
        intent.putExtra("REF_NO",refNo);
        startActivity(intent);
        // finish removes this screen, so going back from the planner does not return here.
        finish();
    }

    /**
     * Loads the ingredients for the current recipe to the container
     */
    private void loadIngredients()
    {
        // Starts true and drops to false at the first unselected ingredient; after that the cart
        // icon stays on add_to_cart. Example: selected flags true, false, true give remove, then
        // add, then no further change.
        allChecked = true;
        // A failing read leaves the previous list in place (the empty list on first use), so the
        // screen shows no ingredients instead of stopping.
        try {
            ingredients = database.getIngredients(refNo);
        } catch (Exception e){

        }
        ingredientsContainer = (LinearLayout)findViewById(R.id.llIncredients);
        int size = ingredients.size();
          for (int i = 0; i < size; i++) {
              IngredientRow row = new IngredientRow();
              currentIngredient = ingredients.get(i);
              row.setIngredientText(currentIngredient.title);
              // The row keeps its index in the check button's tag so that toggleCheck can find the
              // same entry in ingredients.
              row.setIndex(i);
              row.setChecked(currentIngredient.selected);
              // Odd rows get a light grey background for striping; refreshIngredients applies the
              // same rule.
              if (i%2!=0) row.setBackgroundColor(Color.parseColor("#F4F4F4"));
              ingredientsContainer.addView(row);
              // With an empty list setCartIcon is never called, so the cart button keeps whatever
              // tag the layout gave it.
              if(allChecked) {
                  if (currentIngredient.selected)
                      setCartIcon(removeFromCartIcon, "remove_from_cart");
                  else {
                      setCartIcon(addToCartIcon, "add_to_cart");
                      allChecked = false;
                  }
              }
        }
    }

   /**
     * Switches between add and remove ingredients logic
     * @param view - view
     */
    public void addOrRemoveIngredients(View view)
    {
        // Checking the size first also avoids reading the tag when loadIngredients never set one.
        if(ingredients.size()!=0) {
            // A remove_from_cart tag means every ingredient is selected, so all are cleared from
            // the shopping list; otherwise all are added.
            if (cartButton.getTag().equals("remove_from_cart")) {
                refreshIngredients(false);
                setCartIcon(addToCartIcon, "add_to_cart");
            } else {
                refreshIngredients(true);
                setCartIcon(removeFromCartIcon, "remove_from_cart");
                showActionMessage("Added To Shopping List", "ShoppingList");
            }
        }

    }

    /**
     * Sets the icon and tag based on the specified arguements
     * @param icon - resource drawable
     * @param tag - tag value
     */
    private void setCartIcon(int icon,String tag)
    {
        cartButton.setImageResource(icon);
        cartButton.setTag(tag);
    }

    /**
     * Loads the similar recipes based on the category
     */
    private void loadSimilarRecipes()
    {
        try {
            // Asks for other recipes with the same category string, leaving out this refNo; if the
            // read fails the list stays empty.
            similarRecipes = database.getOtherRecipesInCategory(recipeCategories, refNo);
        } catch (Exception e){

        }
        similarContainer = (LinearLayout)findViewById(R.id.llSimilarRecipe);
        int size = similarRecipes.size();
        TextView noSimilarView = (TextView) findViewById(R.id.tvNoSimilar);
        // The empty-state label is shown only when no similar recipe was found.
        if(size==0) noSimilarView.setVisibility(View.VISIBLE);
        else noSimilarView.setVisibility(View.GONE);
        for(int i=0;i<size;i++)
        {
            // Each item is built from its index into similarRecipes, so the list must be loaded
            // before this loop runs.
            SimilarRecipeItem similarItem = new SimilarRecipeItem(i);
            similarContainer.addView(similarItem);
        }
    }

    /**
     * Initialize elements required for the screen
     */
    private void initViews()
    {
        // The font and animation managers are shared singletons. The LoadingDialog belongs to this
        // activity and FavouriteTask uses it.
        imageLoader = new ImageLoader(this);
        network = new NetworkHelper(this);
        animationCache = AnimationCache.getInstance(this);
        fontManager = FontCache.getInstance(this);
        loadingIndicator = new LoadingDialog(this);
        primaryFont = fontManager.robotoBold;
        secondaryFont = fontManager.robotoRegular;
        rootView = findViewById(android.R.id.content);
        ingredientsView = (TextView)findViewById(R.id.tvIngredientsSR);
        numView = (TextView)findViewById(R.id.tvNum);
        servingsView = (TextView)findViewById(R.id.tvServings);
        directionsTitleView = (TextView)findViewById(R.id.tvDirections);
        directionsView = (TextView)findViewById(R.id.tvDirectionContent);
        similarTitleView = (TextView)findViewById(R.id.tvSimilarRecipes);
        favouriteButton = (FloatingActionButton) findViewById(R.id.fab);
        prepTimeView = (TextView)findViewById(R.id.tvPreparationTime);
        cookTimeView = (TextView)findViewById(R.id.tvCookTime);
        totalTimeView = (TextView)findViewById(R.id.tvTotalTime);
        prepLabelView = (TextView)findViewById(R.id.tvPreparation);
        cookLabelView = (TextView)findViewById(R.id.tvCook);
        totalLabelView = (TextView)findViewById(R.id.tvTotal);
        prepTimeView.setTypeface(primaryFont);
        cookTimeView.setTypeface(primaryFont);
        totalTimeView.setTypeface(primaryFont);
        prepLabelView.setTypeface(primaryFont);
        cookLabelView.setTypeface(primaryFont);
        totalLabelView.setTypeface(primaryFont);
        prepLabelView.setText(prepTime);
        // COOKING_TIME is expected as cook time and total time joined by a slash, the form
        // fetchAndStoreData builds, for example 1 hr, 30 min/1 hr, 50 min; a value with no slash
        // makes cookTimes[1] throw.
        String[] cookTimes = cookTime.split("/");
        cookLabelView.setText(cookTimes[0]);
        totalLabelView.setText(cookTimes[1]);
        numView.setText(servings);
        // userId and the liked flag are read once here; setAsFavourite reads the liked state again
        // on each tap.
        userId = database.getUserId();
        isFavourite = database.isLiked(userId, refNo);
        if (isFavourite)
            favouriteButton.setImageResource(R.drawable.ic_favorite_white_24dp);
        else
            favouriteButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
        plannerView = (TextView)findViewById(R.id.tvAddtoPlanner);
        cartButton = (ImageButton)findViewById(R.id.imgvSelect);
        ingredientsView.setTypeface(primaryFont);
        numView.setTypeface(primaryFont);
        servingsView.setTypeface(primaryFont);
        directionsTitleView.setTypeface(primaryFont);
        directionsView.setTypeface(primaryFont);
        similarTitleView.setTypeface(primaryFont);
        plannerView.setTypeface(primaryFont);
        directionsView.setText(directions);
    }

    /**
     * Toggles the ingredient based on the check state
     * @param index - ingredient index
     * @return true if it is checked now, false if it is unchecked now
     */
    private boolean toggleIngredient(int index)
    {
        // Flips the selected flag in place and returns the new value, from which callers update
        // the icon and the shopping list.
        currentIngredient = ingredients.get(index);
        if(currentIngredient.selected) {
            currentIngredient.selected = false;
            return false;
        } else{
            currentIngredient.selected=true;
            return true;
        }
    }

    /**
     * Checks if all ingredients are selected
     * @return true if all checked, false even if one is not checked
     */
    private boolean allIngredientsChecked()
    {
        // An empty list returns true, because the loop finds no unselected entry.
        int size = ingredients.size();
        for(int i=0;i<size;i++)
        {
            if(ingredients.get(i).selected==false) return false;
        }
        return true;
    }

    /**
     * Gets the ingredient text based on the specified index
     * @param index - ingredient index
     * @return ingredient text
     */
    private String getIngredientName(int index)
    {
        currentIngredient = ingredients.get(index);
        return currentIngredient.title;
    }

    /**
     * Adds or removes all ingredients from the database based on the check state
     * @param checked  true to add, false to remove
     */
  public void refreshIngredients(boolean checked)
    {
        // Every row is rebuilt instead of updating the existing ones, so row indexes and striping
        // match the list again.
        ingredientsContainer.removeAllViews();
        for(int i=0;i<ingredients.size();i++) {
            currentIngredient = ingredients.get(i);
                // Each ingredient is added to or removed from the shopping list by refNo and
                // title, and its selected flag is set to match.
                if(checked)
                    database.addToShoppingList(refNo, currentIngredient.title);
                else
                    database.removeFromShoppingList(refNo, currentIngredient.title);
                currentIngredient.selected = checked;
                IngredientRow row = new IngredientRow();
                row.setIngredientText(currentIngredient.title);
                row.setIndex(i);
                row.setChecked(checked);
            if (i%2!=0) row.setBackgroundColor(Color.parseColor("#F4F4F4"));
            ingredientsContainer.addView(row);

        }
    }

    /**
     * Intents the user to home screen
     */
    public void navigateHome()
    {
        // Errors on closing are ignored so navigation always goes ahead; onResume reopens the
        // database if this screen is shown again.
        try {
            database.close();
        } catch (Exception e){

        }
        startActivity(new Intent(this, Home.class));
        finish();
    }

    /**
     * {@inheritDoc}
     * Calls navigateHome()
     */
    @Override
    public void onBackPressed()
    {
        // The default handling finishes this activity, and navigateHome then starts Home
        // explicitly.
        super.onBackPressed();
        navigateHome();
    }

    /**
     * Toggles the favourite state of the current recipe
     * @param v - view
     */
    public void setAsFavourite(View v)
    {
        // Needs a connection and a stored user. The action name sent depends on the like state
        // currently held in the local database.
        if(network.isConnected()) {
            if (database.hasUserDetails()) {
                if (database.isLiked(userId, refNo)) {
                    favouriteAction = "DeleteLike";
                    new FavouriteTask().execute();
                } else {
                    favouriteAction = "insertLike";
                    new FavouriteTask().execute();
                }
            } else {
                // Without stored user details, a dialog offers a login instead of calling the
                // service.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setCancelable(true);
                dialog.setMessage("Login to set as favourite");
                dialog.setPositiveButton("Login", new LoginRedirectDialogListener(this));
                dialog.setNegativeButton("No", new DialogDismissListener(this));
                dialog.create().show();
            }
        } else {
            showMessage("No Internet Connection");
        }
    }

    /**
     * {@inheritDoc}
     * Open database connection
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Gets the instance again and opens it, since navigateHome may have closed the database.
        database = CookeryDatabase.getInstance(this);
        database.getDatabase();
    }

    /**
     * Shows a message via Snackbar with a dismiss button
     * @param msg - text
     */
    private void showMessage(String msg)
    {
        // The action has no listener, so its button only dismisses the Snackbar.
        Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }

    /**
     * Shows a message via Snackbar with a view button to open the
     * related activity specified in the activityName
     * @param msg - text
     * @param activityName - Name of the Activity
     */
    private void showActionMessage(String msg,String activityName)
    {
        // activityName is handed to OpenActivityByNameListener, which handles a tap on View.
        Snackbar sb = Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG).setAction("View", new OpenActivityByNameListener(this,activityName));
        sb.setActionTextColor(Color.RED);
        View snackbarView = sb.getView();
        // Reaches the Snackbar's own text view through the design library's snackbar_text id in
        // order to recolour it.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        sb.show();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes to Home, and the call still falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateHome();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     * Method will handle any NullPointException that may occur in corner case
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A NullPointerException during dispatch is swallowed and reported as not consumed
        // (false).
        boolean result = false;
        try{
            result = super.dispatchTouchEvent(ev);
        }catch(NullPointerException ex){

        }
        return result;
    }

    private void setupTransition()
    {

        // Slide and window transitions need API 21; older devices keep the default animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            // Leaving out the status bar background stops it sliding with the content.
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            getWindow().setEnterTransition(slide);
            getWindow().setReturnTransition(slide);
        }
    }

    /**
     * One ingredient line, whose check button's tag carries the ingredient index that toggleCheck
     * parses.
     */
    class IngredientRow extends LinearLayout {
        private TextView ingredientView;
        private ImageButton checkButton;

        /**
         * Inflates the view with events and elements
         */
        public IngredientRow()
        {
            super(SingleRecipe.this);
            // inflate attaches the layout to this row and returns the row, so the whole row gets
            // IngredientRowClickListener, while the check button and the text get their own
            // listeners.
            View.inflate(SingleRecipe.this, R.layout.listitem_incredients, this).setOnClickListener(new IngredientRowClickListener(this, SingleRecipe.this));

            ingredientView = (TextView)findViewById(R.id.tvIngredients);
            ingredientView.setTextSize(16);
            ingredientView.setTypeface(primaryFont);
            checkButton = (ImageButton)findViewById(R.id.imgbtnCheck);
            checkButton.setOnClickListener(new IngredientCheckButtonListener(this,SingleRecipe.this));
            ingredientView.setOnClickListener(new IngredientTapListener(this,SingleRecipe.this));
        }

        /**
         * Toggles the check mark and adds the ingredient to shopping list
         */
        final void toggleCheck()
        {
            // setIndex stores an Integer tag, so toString followed by parseInt recovers the index.
            int pos = Integer.parseInt(checkButton.getTag().toString());
            // Checking adds only this ingredient to the shopping list, and the cart icon switches
            // to remove only once every ingredient is selected.
            if(toggleIngredient(pos)) {
                checkButton.setImageResource(R.drawable.ic_checked);
                database.addToShoppingList(refNo,getIngredientName(pos));
                showActionMessage("Added To Shopping List", "ShoppingList");
                if(allIngredientsChecked()) setCartIcon(removeFromCartIcon, "remove_from_cart");
                else setCartIcon(addToCartIcon, "add_to_cart");
            }
            else {
                // Unchecking removes the ingredient and always resets the cart to add, since not
                // every ingredient is selected any more.
                checkButton.setImageResource(R.drawable.ic_check);
                database.removeFromShoppingList(refNo,getIngredientName(pos));
                setCartIcon(addToCartIcon, "add_to_cart");
            }
        }

        /**
         * Set the ingredient text
         * @param ingredient - ingredient text
         */
        public void setIngredientText(String ingredient)
        {
            ingredientView.setText(ingredient);
        }

        /**
         * Set the index of the ingredient
         * @param i - index of ingredient
         */
        public void setIndex(int i)
        {
            checkButton.setTag(i);
        }

        /**
         * Change check state based on the argument
         * @param isChecked - check state
         */
        public void setChecked(boolean isChecked)
        {
            if(isChecked) checkButton.setImageResource(R.drawable.ic_checked);
            else checkButton.setImageResource(R.drawable.ic_check);
        }
    }

    /**
     * One similar recipe. The index i is stored as the tag on both the image and the name, so
     * their click listeners can look up the recipe.
     */
    class SimilarRecipeItem extends LinearLayout {
        CircleImageView image;
        TextView nameView;
        Recipe recipe;
        /**
         * Explicit reference to the enclosing activity instance.
         */
        final SingleRecipe outer = SingleRecipe.this;

        public SimilarRecipeItem(int i)
        {
            super(SingleRecipe.this);
            View.inflate(SingleRecipe.this, R.layout.listitem_similar, this);

            image = (CircleImageView)findViewById(R.id.imgvSimilar);
            nameView = (TextView)findViewById(R.id.tvRecipeName);
            image.setTag(i);
            recipe = similarRecipes.get(i);
            nameView.setText(recipe.name);
            nameView.setTag(i);
            // ImageLoader shows the temp drawable until the recipe image is ready.
            imageLoader.displayImage(recipe.imageUrl, R.drawable.temp, image);
            image.setOnClickListener(new SimilarRecipeImageClickListener(this, SingleRecipe.this));
            nameView.setOnClickListener(new SimilarRecipeNameClickListener(this, SingleRecipe.this));
        }

    }

    /**
     * Background thread to perform favourite actions
     */
    private class FavouriteTask extends AsyncTask<Void, Void, Boolean>
    {
        /**
         * {@inheritDoc}
         * Shows up the progress dialog
         */
        @Override
        protected void onPreExecute()
        {
            // Runs on the UI thread before the request; onFavouriteResult dismisses it.
            loadingIndicator.show(false);
        }

        /**
         * {@inheritDoc}
         * assynchronous execution of the requestFavourite function
         */
        @Override
        protected Boolean doInBackground(Void... params)
        {
            return requestFavourite(params);
        }

        /**
         * Sends the request to perform favourite actions
         * @param params - null parameters
         */
        protected Boolean requestFavourite(Void... params)
        {
            // Runs off the UI thread. favouriteAction was set by setAsFavourite just before
            // execute.
            boolean success = CookeryService.updateLike(userId, refNo, favouriteAction);
            if(success) return true;
            else return false;
        }

        /**
         * {@inheritDoc}
         * Passes the result to onFavouriteResult()
         */
        @Override
        protected void onPostExecute(Boolean result)
        {
            // Back on the UI thread, where the views and the local database can be updated.
            onFavouriteResult(result);

        }

        /**
         * Stops the progress dialog and switches the view based on the result
         * @param result - success/failure
         */
        protected void onFavouriteResult(Boolean result)
        {
            loadingIndicator.dismiss();
            // The local like table and the icon change only after the service reports success, so
            // a failed request leaves local state as it was.
            if(result)
            {
                if(favouriteAction.equals("insertLike")) {
                    database.addLike(userId, refNo);
                    favouriteButton.setImageResource(R.drawable.ic_favorite_white_24dp);
                    showActionMessage("Added To Favourites", "Favourites");
                }
                else {
                    database.removeLike(userId, refNo);
                    favouriteButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
                }

            } else{
                showMessage("Something went wrong");
            }
        }
    }
}
