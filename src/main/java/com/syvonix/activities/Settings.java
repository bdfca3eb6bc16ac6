/*
 * Shows the user's avatar and full name from the database, or the launcher icon and app name when
 * no user details are stored. It also handles the share, About, rate and home actions on this
 * screen. setup opens the database and styles the text views before it fills them. leaveToHome
 * closes the database again before it opens Home.
 */
package com.syvonix.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.syvonix.cookery.R;
import com.syvonix.database.CookeryDatabase;
import com.syvonix.service.ImageDecoder;

public class Settings extends Activity {


	private CookeryDatabase database;
	private FontCache fonts;
	private Typeface bodyFont, titleFont;
	private TextView header, nameText, aboutText;
	private TextView tellFriendText, loveText;
	private CircleImageView avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		setup();
	}

	private void setup()
	{
		database = CookeryDatabase.getInstance(this);
		database.getDatabase();

		fonts = FontCache.getInstance(this);
		bodyFont = fonts.robotoRegular;
		titleFont = fonts.robotoBold;

		avatar= (CircleImageView) this.findViewById(R.id.CirImagUser);
		header= (TextView) this.findViewById(R.id.tvSettingsHeader);
		nameText = (TextView) this.findViewById(R.id.tvName);
		aboutText = (TextView) this.findViewById(R.id.tvAbout);
		tellFriendText = (TextView) this.findViewById(R.id.tvTellFriend);
		loveText = (TextView) this.findViewById(R.id.tvLoveThisApp);

		header.setTypeface(titleFont);
		nameText.setTypeface(titleFont);
		aboutText.setTypeface(bodyFont);
		tellFriendText.setTypeface(bodyFont);
		loveText.setTypeface(bodyFont);

		if(database.hasUserDetails()){
			// If the stored image decodes to null, the launcher icon is used, so a missing or
			// unreadable image still shows an icon.
			if(ImageDecoder.decode(database.getUserImage())==null){
				avatar.setImageResource(R.drawable.ic_launcher);
			}else{
				avatar.setImageBitmap(ImageDecoder.decode(database.getUserImage()));
			}	
			nameText.setText(database.getUserFullName());
		}else{
			avatar.setImageResource(R.drawable.ic_launcher);
			nameText.setText(R.string.app_name);
		}

	}

	
	/**
	 * Shares the store link of this app
	 * @param myButton
	 */
	public void inviteFriends(View myButton)
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The shared text is the store page address built from this app's package name. It is sent
		// as plain text to whichever app accepts ACTION_SEND.
		sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

	/**
	 * Opens About Us
	 * @param myButton
	 */
	public void goAbout(View myButton)
	{
		this.startActivity(new Intent(this, AboutUs.class));
		// Calling finish removes this screen from the back stack before About opens.
		this.finish();
	}



	/**
	 * Button Rate this app
	 * @param nView
	 */
	public void rateThisApp(View nView){
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		// Opens the store app's page for this package. If no app handles the market scheme, a
		// Snackbar on the tapped view reports this instead of the app crashing.
		Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
		try{
			startActivity(gotoMarket);
		}
		catch(ActivityNotFoundException ex){
			Snackbar.make(nView, "Play store not installed", Snackbar.LENGTH_LONG)
	        .setAction("Action", null).show();
		}
	}
	/**
	 * Override onbackpressed 
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		leaveToHome();
	}

	
	public void leaveToHome()
	{
		// Any failure to close is ignored, so navigation to Home still happens.
		try{
			database.close();
		}catch(Exception e){
			
		}
		startActivity(new Intent(this, Home.class));
		this.finish();
	}
	
	/**
	 * Returns to the home screen
	 * @param nView
	 */
	public void goHomeSett(View nView){
		this.leaveToHome();
	}

}
