/*
 * Shows an about screen that styles six text views with two fonts from a shared font cache, then
 * fills in the app name and the installed package's version name. Both the back key and
 * goSettings, which takes a View as click handlers do, go through openSettings, so leaving always
 * lands on Settings.
 */
package com.syvonix.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvonix.cookery.R;

@SuppressWarnings("ConstantConditions")
public class AboutUs extends Activity {

    private TextView headerText;
    private TextView brandName;
    private TextView versionText;
    private TextView copyrightText;
    private TextView rightsText;
    private TextView licenseText;
    private Typeface brandFont,bodyFont;
    private FontCache fontProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        initViews();

    }

    /**
     * Must run after setContentView, because every findViewById here looks in the inflated layout.
     * The brand name gets the bold face and the other five texts the regular one.
     */
    private void initViews() {
        fontProvider = FontCache.getInstance(this);
        bodyFont = fontProvider.robotoRegular;
        brandFont = fontProvider.robotoBold;
        headerText = (TextView) findViewById(R.id.tvAboutHeader);
        brandName = (TextView) findViewById(R.id.tvBrandName);
        versionText = (TextView)findViewById(R.id.tvVersion);
        copyrightText = (TextView)findViewById(R.id.tvCopyRight);
        rightsText = (TextView)findViewById(R.id.tvRights);
        licenseText = (TextView)findViewById(R.id.tvLicense);

        brandName.setTypeface(brandFont);
        versionText.setTypeface(bodyFont);
        copyrightText.setTypeface(bodyFont);
        rightsText.setTypeface(bodyFont);
        licenseText.setTypeface(bodyFont);
        headerText.setTypeface(bodyFont);

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 0 asks for no optional package data, since only versionName is read below.
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {}

        final String versionName = info.versionName;
        brandName.setText(getString(R.string.app_name));
        // versionName is the version string declared for the running package.
        versionText.setText(versionName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openSettings();
    }

    /**
     * Starting Settings and then finishing removes the about screen from the back stack.
     */
    public void openSettings() {
        Intent i = new Intent(this, com.syvonix.activities.Settings.class);
        startActivity(i);
        finish();

    }

    public void goSettings(View v){
        this.openSettings();
    }

}
