/*
 * Settings screen where the user links a Twitter account; the Foursquare and Places check-in rows
 * are built but hidden. populateViews, an override of the base activity, inflates the layout and
 * reads the active Twitter session to choose the account label and button text. It also installs a
 * login callback that updates the label. onActivityResult must hand results to the login button so
 * the login flow can finish and reach that callback. setState runs at the end of populateViews and
 * again on every onResume.
 */
package com.belravel.nrl.live.settings.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.util.config.Config;

/**
 * SocialSettingsActivity
 * Allows users to manage their social media accounts
 */
public class SocialSettingsActivity extends YinzUniversalActivity implements View.OnClickListener {

	/**
	 * Public and mutable; in populateViews it picks the check-in header text and the first
	 * visibility of the Foursquare group, but that group is set GONE again further down, so only
	 * the header text ends up following this flag.
	 */
	public static boolean FOURSQUARE_ENABLED = false;
	public static boolean GET_GLUE_ENABLED = false;
	
	/** The REQUEST_... values should have all possible options (facebook, twitter, get_glue, etc.) **/
	private static final int REQUEST_FACEBOOK_AUTH = 0;
	/**
	 * Request codes for activity results; onActivityResult passes every code through unchanged, so
	 * none of them is matched in this class.
	 */
	public static final int REQUEST_GOWALLA_AUTH = 1;
	public static final int REQUEST_FOURSQUARE_AUTH = 2;
	
	/**
	 * Intent extra keys; the strings are used as keys exactly as written, so they must match
	 * wherever the extras are put.
	 */
	public static final String EXTRA_FOURSQUARE_AUTH_CODE = "Foursquare authorization code";
	public static final String EXTRA_GOWALLA_AUTH_CODE = "Gowalla authorization code";

	private View buttonFoursquare;
	private View buttonPlaces;
	private TwitterLoginButton buttonTwitter;
	
	private TextView accountFoursquare;
	private TextView accountPlaces;
	private TextView accountTwitter;
	private TextView checkins_header;	
	
	private View groupCheckinHeader;
	private View groupFoursquare;
	private View groupPlaces;
	
	private Activity activity;

	/**
	 * Only logs the login outcome; the button gets its own callback in populateViews.
	 */
	private Callback<TwitterSession> twitterCallback = new Callback<TwitterSession>() {
		@Override
		public void success(Result<TwitterSession> result) {
			DLog.v("Twitter login success.");
		}

		@Override
		public void failure(TwitterException exception) {
			DLog.e("Twitter login failed.", exception);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the field is already set during the base class's
		// creation work.
		activity = this;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		// Runs on every return to the screen, not only on first creation.
		setState();
	}

	@Override
	protected void populateViews() {

		setContentView(R.layout.social_settings_activity);
		setFeatureTitle("SOCIAL SETTINGS");
		// twitter
		buttonTwitter = (TwitterLoginButton) findViewById(R.id.twitter_login_button);
		accountTwitter = (TextView) findViewById(R.id.social_settings_account_twitter);
		// Twitter Kit returns null here when no user is logged in, which selects the "None
		// authorized" / "Link Account" branch.
		TwitterSession activeSession = Twitter.getSessionManager().getActiveSession();
		if (activeSession != null) {
			accountTwitter.setText(activeSession.getUserName());
			buttonTwitter.setText("Change Account");
			buttonTwitter.setTextSize(14);
		} else {
			accountTwitter.setText("None authorized");
			buttonTwitter.setText("Link Account");
		}
		// On success the label shows the newly authorized username; on failure nothing changes, so
		// the previous label stays.
		buttonTwitter.setCallback(new Callback<TwitterSession>() {
			@Override
			public void success(Result<TwitterSession> result) {
				accountTwitter.setText(result.data.getUserName());
			}

			@Override
			public void failure(TwitterException exception) {
			}
		});

		// check-in category
		groupCheckinHeader = findViewById(R.id.social_settings_checkin_header_group);
		checkins_header = (TextView) findViewById(R.id.social_settings_checkin_header);
		checkins_header.setText(FOURSQUARE_ENABLED ? "CHECK-INS (CHOOSE ONE)" : "CHECK-INS");

		// foursquare
		accountFoursquare = (TextView) findViewById(R.id.social_settings_account_foursquare); 
		buttonFoursquare = findViewById(R.id.social_settings_button_foursquare);
		// In canned mode no listener is attached, so tapping the Foursquare button does nothing.
		if (!Config.CANNED) buttonFoursquare.setOnClickListener(this);
		groupFoursquare = findViewById(R.id.social_settings_account_foursquare_group);
		groupFoursquare.setVisibility(FOURSQUARE_ENABLED ? View.VISIBLE : View.GONE);
		
		// places
		groupPlaces = findViewById(R.id.social_settings_account_places_group);
		accountPlaces = (TextView) findViewById(R.id.social_settings_account_places);
		buttonPlaces = findViewById(R.id.social_settings_button_places);
		if (!Config.CANNED) buttonPlaces.setOnClickListener(this);

		// Both check-in groups and their header are hidden unconditionally, whatever
		// FOURSQUARE_ENABLED holds.
		groupFoursquare.setVisibility(View.GONE);
		groupPlaces.setVisibility(View.GONE);

		groupCheckinHeader.setVisibility(View.GONE);

		setState();
	}

	@Override
	public void onClick(View v) {
		// The Twitter branch has no body; every click, including the Foursquare and Places buttons
		// registered above, goes on to the base class's onClick.
		if (v.equals(buttonTwitter)) {
		}
		
		super.onClick(v);
	}
	
	private boolean usernameValid(String username) {
	    // Requires the whole string to match Android's built-in email pattern, not just a
	    // substring.
	    return Patterns.EMAIL_ADDRESS.matcher(username).matches();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The login button must receive the activity result for Twitter Kit to complete
		// authorization and call its callback.
		buttonTwitter.onActivityResult(requestCode, resultCode, data);
	}

	private void setState() {

	}
	
	@Override
	protected int getMenuResource() {
		// Supplies an empty menu resource, so this screen adds no menu items of its own.
		return R.menu.empty;
	}
	
	@Override
	public int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_settings_social;
	}
}
