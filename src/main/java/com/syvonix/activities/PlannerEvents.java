/*
 * Lists the saved meal plans from the database in a ListView. When no plan is found, it shows an
 * empty-state layout instead. The back key and the home control both start Home and finish this
 * screen.
 */
package com.syvonix.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvonix.adapters.MealPlannerAdapter;
import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.model.MealPlan;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PlannerEvents extends Activity {

    private CookeryDatabase database;
    private FontCache fontCache;
    private Typeface regularFont;
    private Typeface boldFont;

    private TextView titleText;

    private ListView plannerList;
    private LinearLayout noPlannerLayout;

    private ArrayList<MealPlan> mealPlans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planner_events);

        initViews();
        loadPlans();
    }

    /**
     * If loading throws, mealPlans keeps its initial empty list and the screen shows the
     * empty-state layout.
     */
    private void loadPlans() {
        try {
            database.getDatabase();
            mealPlans = database.getMealPlans();
            database.close();
        } catch (Exception ignored) {
        }

        if (mealPlans.size()==0)
            noPlannerLayout.setVisibility(View.VISIBLE);
        else {
            noPlannerLayout.setVisibility(View.GONE);
            MealPlannerAdapter adapter = new MealPlannerAdapter(mealPlans,PlannerEvents.this);          
            plannerList.setAdapter(adapter);
        }
    }


    public void goHome(View view) {
        goHome();
    }

    private void initViews() {
        database = CookeryDatabase.getInstance(PlannerEvents.this);

        fontCache = FontCache.getInstance(PlannerEvents.this);

        regularFont = fontCache.robotoRegular;
        boldFont = fontCache.robotoBold;

        titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setTypeface(regularFont);

        plannerList = (ListView) findViewById(R.id.lvPlanner);
        noPlannerLayout = (LinearLayout) findViewById(R.id.llNoPlanner);
    }


    public void goHome() {
        startActivity(new Intent(PlannerEvents.this, Home.class));
        finish();
    }

    /**
     * super is not called; goHome starts Home and finishes this screen instead.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }

}
