/*
 * Main screen with a navigation drawer, whose header shows the signed-in user, and a tab strip
 * over a view pager with one tab per recipe category from the local database. onCreate builds the
 * views, loads recipes grouped by category, rebuilds the static fragment list and category names
 * in matching order, and restores the last tab stored in SessionStore. Search, settings and login
 * open other activities by simple class name through openScreen, which finishes Home. The database
 * is reopened in onResume and closed in onPause, and write-storage permission is requested
 * whenever Home is created without it.
 */
package com.syvonix.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvonix.adapters.HomeAdapter;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.Recipe;
import com.syvonix.osv.PagerSlidingTabStrip;
import com.syvonix.service.ImageDecoder;
import com.syvonix.service.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Home extends AppCompatActivity {
    /**
     * Drawer icons, indexed in parallel with menuTitles, menuKeys and colorHexes. Slot 0 is
     * swapped between the login and logout icons by setHeader.
     */
    int[] menuIcons = {
            R.drawable.ic_login,
            R.drawable.ic_favorite_border_white_24dp,
            R.drawable.ic_add_shopping_cart_white_24dp,
            R.drawable.ic_room_service_white_24dp,
            R.drawable.ic_search_white_24dp,
            R.drawable.ic_invite,
            R.drawable.ic_settings_white_24dp,
            R.drawable.ic_rate_review_white_24dp,
            R.drawable.ic_like_fb
    };
    /**
     * Display titles for the drawer. Entry 0 is rewritten by setHeader.
     */
    String[] menuTitles = {"Login", "Favourites", "Shopping List", "Meal Planner", "Search", "Invite Friends", "Settings",
            "Feedback", "Like Us"};

    /**
     * Static, so it outlives a single Home instance. onCreate clears and refills it, and
     * HomePagerAdapter indexes it in step with categories.
     */
    static ArrayList<HomeItemsFragment> fragments = new ArrayList<>();

    private DrawerLayout drawerLayout;
    private LinearLayout leftDrawer;
    private ListView drawerList;
    /**
     * Built during field initialisation with this activity. It is attached to the drawer list in
     * populateDrawer and refreshed after logout.
     */
    private BaseAdapter drawerAdapter = new MenuListAdapter(this);
    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private PagerSlidingTabStrip tabs;
    private ImageButton searchButton;
    private ViewPager pager;
    private ImageView userImage;

    private CookeryDatabase database;
    private TextView headerName, headerMail, brandName;
    private EditText searchBox;
    private Typeface headerFont;
    private static AnimationCache animationCache;
    private static NetworkHelper networkHelper;
    private AppPreferences preferences;
    Typeface brandFont;
    private FontCache fontCache;

    /**
     * Maps each category name to its recipes. onCreate replaces it with the database result and
     * leaves it empty if that read throws, which gives zero tabs.
     */
    private HashMap<String, ArrayList<Recipe>> recipesByCategory = new HashMap<>();
    ArrayList<String> categories = new ArrayList<>();

    /**
     * Space-free keys, one per drawer entry, in the same order as menuTitles.
     */
    String[] menuKeys = {"Login", "Favourites", "ShoppingList", "PlannerEvents", "Search", "InviteFriends", "Settings",
            "Feedback", "LikeUs"};
    /**
     * One colour per drawer entry, in the same order as menuTitles.
     */
    String[] colorHexes = {"#41BDBB", "#D66E93", "#7D4A83", "#f39c12", "#769C6B", "#276860", "#CDDC39", "#607d8b", "#03A9F4"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // Must run first, because it sets database and the header views used below.
        initViews();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (LinearLayout) findViewById(R.id.left_drawer);
        drawerList = (ListView) findViewById(R.id.list_drawer);
        searchButton = (ImageButton) findViewById(R.id.imgbtnSearch);

        // Created before the drawer listener is registered. onPostCreate and
        // onConfigurationChanged keep it in step with the drawer.
        drawerToggle = createDrawerToggle();

        drawerLayout.setDrawerListener(drawerToggle);

        // A failed open or read is ignored and leaves recipesByCategory as it was, which is empty
        // on a fresh instance, so the pager shows no tabs.
        try{
            database.getDatabase();
            recipesByCategory =  database.getRecipesGroupedByCategory();
        }catch (Exception ignored){}

        // Both lists are cleared before refilling so that categories.get(i) and fragments.get(i)
        // describe the same category. Because fragments is static, it would otherwise keep entries
        // from an earlier Home.
        if (categories.size() != 0) {
            categories.clear();
        }
        if (fragments.size() != 0) {
            fragments.clear();
        }

        // HashMap iteration order decides the tab order. Each entry adds its name, and a fragment
        // holding that category's recipes, at the same index.
        for (Map.Entry<String, ArrayList<Recipe>> entry : recipesByCategory.entrySet()) {
            final HomeItemsFragment f = new HomeItemsFragment();
            categories.add(entry.getKey());
            f.recipes = entry.getValue();
            fragments.add(f);
        }

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // Converts 4 dp to pixels for the current screen density, giving 8 px at density 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setShouldExpand(true);
        tabs.setViewPager(pager);
        tabs.setIndicatorHeight(70);
        tabs.setUnderlineHeight(0);
        tabs.setTabSwitch(true);
        tabs.setIndicatorColorResource(R.color.colorPrimary);
        tabs.setActivateTextColor(Color.WHITE);
        String deactiveColor = "#FF1744";
        tabs.setDeactivateTextColor(Color.parseColor(deactiveColor));
        tabs.setTabBackground(R.color.white);

        // Restores the tab last stored in SessionStore. This is skipped when there are no tabs or
        // the stored value is empty.
        final String savedCategory = SessionStore.getValue();
        if (categories.size() != 0) {
            if (!savedCategory.equals("")) {
                final int i = categories.indexOf(savedCategory);
                pager.setCurrentItem(i);
            }
        }

        // HomePageChangeListener is given this activity and receives page changes through the tab
        // strip.
        tabs.setOnPageChangeListener(new HomePageChangeListener(this));

        // updateHeader rewrites slot 0 of menuTitles and menuIcons before the drawer adapter is
        // attached.
        updateHeader();
        populateDrawer();

        // The user's answer arrives in onRequestPermissionsResult.
        if(!hasStoragePermission()){
            requestStoragePermission();
        }
    }

    /**
     * With stored user details, the header gets the logout label, the stored full name, the exit
     * icon and the decoded stored image. Otherwise it gets the login label, the app name, the
     * login icon and the launcher bitmap.
     */
    private void updateHeader() {
        if (database.hasUserDetails()) {
            this.setHeader(
                    getString(R.string.logout),
                    database.getUserFullName(),
                    R.drawable.ic_exit,
                    ImageDecoder.decode(database.getUserImage())
            );
        } else {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            String myName = getResources().getString(R.string.app_name);
            this.setHeader(
                    getString(R.string.login),
                    myName,
                    R.drawable.ic_login,
                    bm
            );
        }
    }

    /**
     * Writes the drawer's entry-0 title and icon, the header name and the picture. A null bitmap
     * falls back to the launcher icon.
     */
    private void setHeader(String firstLabel, String headerLabel, int loginIcon, Bitmap userImage) {
        menuTitles[0] = firstLabel;
        headerName.setText(headerLabel);
        menuIcons[0] = loginIcon;
        if (userImage == null) {
            this.userImage.setImageResource(R.drawable.ic_launcher);
        } else {
            this.userImage.setImageBitmap(userImage);
        }
    }

    /**
     * Sets up the helpers, which come from getInstance singletons, and the database. The regular
     * face goes on the brand name, search box and mail line, and the bold face on the header name.
     */
    private void initViews() {
        networkHelper = new NetworkHelper(this);
        preferences = new AppPreferences(this);
        animationCache = AnimationCache.getInstance(this);
        this.fontCache = FontCache.getInstance(this);
        database = CookeryDatabase.getInstance(this);

        brandFont = fontCache.robotoRegular;
        headerFont = fontCache.robotoBold;

        searchBox = (EditText) findViewById(R.id.etSearch);
        brandName = (TextView) findViewById(R.id.tvBrandName);
        headerName = (TextView) findViewById(R.id.tvHeaderName);
        headerMail = (TextView) findViewById(R.id.tvHeaderMail);
        userImage = (ImageView) findViewById(R.id.imgViewUserImage);

        brandName.setTypeface(brandFont);
        headerName.setTypeface(headerFont);
        searchBox.setTypeface(brandFont);
        headerMail.setTypeface(brandFont);
    }

    private void populateDrawer() {
        drawerList.setAdapter(drawerAdapter);
    }

    /**
     * Gravity.START closes the drawer on the start edge, which is the right edge in right-to-left
     * layouts.
     */
    final void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * name must be a simple class name in com.syvonix.activities. An unknown name does nothing and
     * Home stays open; on success Home is finished.
     */
    void openScreen(String name) {
        try {
            // Reflection turns the name into a class in this package, so "Search" becomes
            // com.syvonix.activities.Search.
            final Class<?> myClass = Class.forName("com.syvonix.activities." + name);
            Intent i = new Intent(this, myClass);
            startActivity(i);
            finish();
        } catch (ClassNotFoundException ignored) {

        }
    }

    public void showSearch(View v) {
        openScreen("Search");
    }

    public void goSettings(View v) {
        openScreen("Settings");
    }

    /**
     * Builds a custom dialog with three actions. The no-thanks listener receives the dialog so
     * that it can dismiss it.
     */
    public void showFeedbackDialog() {
        final Dialog dialog = new Dialog(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_feedback, null, false);

        TextView rate = (TextView) layout.findViewById(R.id.tvRateThis);
        TextView feedback = (TextView) layout.findViewById(R.id.tvWriteFeedback);
        TextView noThanks = (TextView) layout.findViewById(R.id.tvNoThanks);

        rate.setOnClickListener(new PlayStoreClickListener(this));
        feedback.setOnClickListener(new FeedbackClickListener(this));
        noThanks.setOnClickListener(new DismissDialogClickListener(this, dialog));

        // The title feature must be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.show();
        // Set after show, so the shown window takes full width and content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // x and y are pixel offsets, applied to the window by setAttributes below.
        wmlp.x = 20;
        wmlp.y = 20;

        dialog.getWindow().setAttributes(wmlp);
    }

    /**
     * Acts as a toggle behind drawer entry 0. With stored user details, it resets the header to
     * the logged-out look, deletes the user details and likes, sets the favourite-start flag back
     * to true (the flag FavouriteService clears after a sync) and refreshes the drawer. Without
     * details, it opens Login.
     */
    public void logout() {
        if (database.hasUserDetails()) {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            String myName = getResources().getString(R.string.app_name);
            this.setHeader(
                    getString(R.string.login),
                    myName,
                    R.drawable.ic_login,
                    bm
            );

            database.clearUserDetails();
            database.clearLikes();
            preferences.setFavouriteStart(true);
            closeDrawer();
            // Redraws the drawer so its rows pick up the entry 0 just changed by setHeader.
            drawerAdapter.notifyDataSetChanged();
        } else {
            openScreen("Login");
        }
    }

    public void openDrawer(View v) {
        drawerLayout.openDrawer(Gravity.START);
    }

    private ActionBarDrawerToggle createDrawerToggle() {
        return new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close
        );
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Syncing after instance state is restored makes the toggle's indicator match whether the
        // drawer is open.
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    private boolean hasStoragePermission() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                143);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only 143, the request code used by requestStoragePermission, is handled. The
            // explanation dialog shows only when the permission was denied, on API 23 or later,
            // and the system still allows asking again.
            case 143:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    this.showAlertDialog("You need to allow write external storage to load recipe images",
                            new StoragePermissionDialogListener(Home.this));
                }
                break;
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private void showAlertDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(Home.this)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the shared database each time the screen becomes active, pairing with the close
        // in onPause. onCreate opens it itself because it reads before the first onResume.
        database = CookeryDatabase.getInstance(this);
        database.getDatabase();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            database.close();
        } catch (Exception ignored) {}
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Titles, count and pages all come from categories and fragments by the same index, so the two
     * lists must have equal length.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of creating one. FragmentPagerAdapter calls
            // this only when the manager has no fragment for that position.
            return fragments.get(position);
        }
    }

    /**
     * Static, so it holds no hidden reference to Home. Home assigns recipes directly before the
     * pager shows the fragment.
     */
    public static class HomeItemsFragment extends Fragment {
        ArrayList<Recipe> recipes;
        ListView list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_home_items,
                    container, false);
            list = (ListView)view.findViewById(R.id.lvHomeItems);
            // Each page's list gets its own HomeAdapter over this fragment's recipes.
            list.setAdapter(new HomeAdapter(recipes, getActivity()));
            return view;
        }
    }
}
