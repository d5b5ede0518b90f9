/*
 * Builds a settings screen from a fixed list of rows, loads their current values from a private
 * SharedPreferences file, and writes each change back while also copying it into static fields
 * (AutoupdateManager.AUTOUPDATE_PERIOD, Config.HIDE_SCORES, Config.AUTO_PLAY_LIVE_VIDEO_ENABLED,
 * ArticleFragment.ARTICLE_TEXT_SIZE) that the rest of the app reads. populateViews loads
 * preferences into fields, inflates the layout, then calls setupList to define the rows and
 * populateList to inflate them and wire their controls. Each on/off setting is a pair of check
 * boxes that onClick keeps behaving like a radio pair. The location row does not store anything
 * itself: it sends the user to the system location settings and re-reads the device state in
 * onActivityResult.
 */
package com.belravel.nrl.live.settings.application;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.NielsenOptOutActivity;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.feedback.FeedbackActivity;
import com.belravel.nrl.live.gcm.NotificationTag;
import com.belravel.nrl.live.media.news.ArticleFragment;
import com.belravel.nrl.live.settings.environment.EnvironmentSettingsActivity;
import com.belravel.nrl.live.settings.notifications.NotificationSettingsActivity;
import com.belravel.nrl.live.team.MyClubAuthAlertDialogActivity;
import com.belravel.nrl.live.team.TeamGridActivity;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.util.ArrayList;
import java.util.Arrays;

public class ApplicationSettingsActivity extends YinzUniversalActivity {

	/**
	 * Keys inside the APP_SETTINGS_PREF_FILENAME preferences file; they are public so other code
	 * can read the same stored values. The two EXTRA_ strings are intent extra names rather than
	 * preference keys.
	 */
	public static final String 	APP_SETTINGS_PREF_FILENAME 		= "Application Settings Preferences Filename",
								PREFERENCE_AUTOREFRESH_ENABLED	= "Application Settings Preference Auto Refresh Enabled",
                                PREFERENCE_AUTOREFRESH_PERIOD	= "Application Settings Preference Auto Refresh",
                                PREFERENCE_HIDE_SCORES	        = "Application Settings Preference Hide Scores Enabled",
                                PREFERENCE_AUTO_PLAY_LIVE_VIDEO = "Application Settings Preference Auto Play Live Video Enabled",
								PREFERENCE_ARTICLE_TEXT_SIZE	= "Application Settings Preference Article Text Size",
                                EXTRA_FROM_POPUP                = "Notifications enabled from popup",
                                EXTRA_TEST_TAG                  = "Notifications include test tag";

	/**
	 * Only REQUEST_CODE_LOCATION_SETTINGS is matched in onActivityResult; it ties the system
	 * location-settings screen result back to this activity.
	 */
	private static final int REQUEST_AUTOREFRESH = 0,
							 REQUEST_ARTICLE_TEXT_SIZE = 1,
							 REQUEST_ZOS_SERVICE = 2,
                             REQUEST_HOME_LIST = 3,
                             REQUEST_CODE_LOCATION_SETTINGS = 100;


	private View rootView, buttonNotifications, buttonFeedback, buttonFAQ, buttonTerms, buttonSupport, buttonNielsen, buttonEnvironment, buttonStore, buttonsView;
	private CheckBox refreshOn, refreshOff, enabled, disabled, autoPlayOn,  autoPlayOff, hideScoresOn, hideScoresOff, locationOn, locationOff;
	/**
	 * In-memory copies of the stored flags; onClick compares against them to decide whether a tap
	 * actually changes the setting or only restores the tapped box.
	 */
	private boolean refreshEnabled, autoPlayEnabled, hideScoresEnabled, zosServiceEnabled;
    private boolean pushEnableddFromPopup = false, disabling = false;
	/**
	 * Filled by getTextSizeArray and searched by positionOfTextSizeValue, so it must be built
	 * before any position lookup.
	 */
	private ArrayList<KeyValuePair<Integer>> textSizes;
	private ArrayList<KeyValuePair<Long>> refreshRates;
	private long updatePeriod;
	/**
	 * Stored article text size in the values offered by getTextSizeArray (12 to 20); defaults to
	 * 18 when nothing is saved.
	 */
	private int articleTextSize;
	private LinearLayout listFrame;
	private Spinner textSizeSpinner;

	private CheckBox[] box_old, box_new;
    private ArrayList<CheckBox> disableBoxes, enableBoxes;

	private boolean pending, testing = false;

	/**
	 * Rows in screen order; populateList renders them top to bottom.
	 */
	private ArrayList<ApplicationSettingsRow> array;

	/**
	 * Only reports the screen view here: the Omniture and Nielsen reports run only when their
	 * enable flags are set, the Firebase screen view always runs with the "/more/settings" name.
	 * The views themselves are built in populateViews.
	 */
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		if (TMAnalyticsManager.OMNITURE_ENABLED)
			TMAnalyticsManager.reportSettings("application");

		if (NielsenAnalyticsManager.NIELSEN_ENABLED)
			NielsenAnalyticsManager.reportSettings("application");

        Bundle params = new Bundle();
        params.putString("screen_name", "/more/settings");
        FirebaseManager.reportScreenView(params);

	}

	@Override
	protected int getMenuResource() {
		// An empty menu resource, so the title bar shows no action items on this screen.
		return R.menu.empty;
	}

	@Override
	protected void populateViews() {
		//Initialize preferences
		SharedPreferences settings = super.getSharedPreferences(APP_SETTINGS_PREF_FILENAME,MODE_PRIVATE);
		// Defaults when nothing is saved: auto-refresh on, hide scores off, auto-play on.
		refreshEnabled = settings.getBoolean(PREFERENCE_AUTOREFRESH_ENABLED, true);
        hideScoresEnabled = settings.getBoolean(PREFERENCE_HIDE_SCORES, false);
        autoPlayEnabled = settings.getBoolean(PREFERENCE_AUTO_PLAY_LIVE_VIDEO, true);

		// The refresh period comes only from the enabled flag: enabled gives
		// AutoupdateManager.DEFAULT_PERIOD, disabled gives 0. The global period is set here so it
		// matches the stored flag even before the user touches the row.
		long period = refreshEnabled ? AutoupdateManager.DEFAULT_PERIOD : 0;
		AutoupdateManager.AUTOUPDATE_PERIOD = period;
		updatePeriod = period;
		// Default 18 maps to "Large", position 3 in the text size list.
		articleTextSize = settings.getInt(PREFERENCE_ARTICLE_TEXT_SIZE, 18);

		disableBoxes = new ArrayList<>();
        enableBoxes = new ArrayList<>();
		// setup views
		setContentView(R.layout.settings_activity);
		rootView = findViewById(R.id.root);
        // The button block is inflated without a parent and later appended after all rows at the
        // end of populateList.
        buttonsView = inflate.inflate(R.layout.settings_buttons, null);
        if(buttonsView != null){
            buttonEnvironment = buttonsView.findViewById(R.id.environment_button);
            buttonEnvironment.setOnClickListener(this);
            // The environment switcher is shown only in test-environment builds; in other builds
            // it stays GONE.
            buttonEnvironment.setVisibility(Config.TEST_ENVIRONMENT ? View.VISIBLE : View.GONE);
        }

        // Display version
        try {
            // Builds a label from versionName and versionCode, for example name 2.0 and code 7
            // give "Version 2.0(7)", with " (Tablet)" appended on tablet builds.
            String version = "Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "(" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + ")";
            if (Config.isTabletApp) {
                version += " (Tablet)";
            }
            TextView tv = (TextView)rootView.findViewById(R.id.app_version);
            tv.setText(version);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            DLog.e("Error getting package version", nameNotFoundException);
        }

		// setupList must run before populateList, because populateList iterates the row list that
		// setupList creates.
		listFrame = (LinearLayout)findViewById(R.id.table_list_frame);
		setupList();
		populateList();
	}

	private void setupList(){

		// The order here is the on-screen order. A header with a single space acts as a blank
		// separator between the club section and the general settings.
		array = new ArrayList<>(Arrays.asList(
				new ApplicationSettingsRow("FAVOURITE CLUB", ApplicationSettingsRow.Type.HEADER),
                new ApplicationSettingsRow("Select My Club", ApplicationSettingsRow.Type.FAVORITE_TEAM),
                new ApplicationSettingsRow(" ", ApplicationSettingsRow.Type.HEADER),
				 new ApplicationSettingsRow("Article Text Size", ApplicationSettingsRow.Type.ARTICLE_TEXT_SIZE),
				 new ApplicationSettingsRow("Hide Match Scores", ApplicationSettingsRow.Type.HIDE_SCORES),
                new ApplicationSettingsRow("Use My Location", ApplicationSettingsRow.Type.LOCATION_SETTINGS),
				 new ApplicationSettingsRow("Auto Play live video", ApplicationSettingsRow.Type.AUTOPLAY),
				 new ApplicationSettingsRow("Auto-Refresh", ApplicationSettingsRow.Type.AUTOREFRESH)
		));

	}

    /**
     * Clears the frame first so calling this again rebuilds the list instead of duplicating rows.
     * It also assigns the check box fields that onClick compares against, so those clicks are only
     * recognised after this has run.
     */
    private void populateList() {
        listFrame.removeAllViews();

        for (ApplicationSettingsRow row : array) {
            View itemView = null;
            // Every on/off row uses the same settings_item_enable layout; the case only decides
            // which fields hold its two boxes and which stored flag checks them. Types without a
            // case here fall to default, leave itemView null and are not added.
            switch (row.type) {
                case HEADER:
                    itemView = getHeaderRow(row);
                    break;
                case AUTOPLAY:
                    itemView = getEnableSettingRow(row);
                    autoPlayOn = (CheckBox) itemView.findViewById(R.id.setting_enabled_checkbox);
                    autoPlayOn.setTypeface(FontService.primaryRegular(),Typeface.NORMAL);
                    autoPlayOff = (CheckBox)itemView.findViewById(R.id.setting_disabled_checkbox);
                    autoPlayOff.setTypeface(FontService.primaryRegular(),Typeface.NORMAL);
                    ((TextView)itemView.findViewById(R.id.setting_label)).setText(row.header);
                    autoPlayOn.setOnClickListener(this);
                    // Exactly one box of the pair starts checked, matching the stored flag.
                    autoPlayOn.setChecked(autoPlayEnabled);
                    autoPlayOff.setChecked(!autoPlayEnabled);
                    autoPlayOff.setOnClickListener(this);
                    break;
                case FAVORITE_TEAM:
                    itemView = getFavoriteTeam(row);
                    break;
                case AUTOREFRESH:
                    itemView = getEnableSettingRow(row);
                    refreshOn = (CheckBox)itemView.findViewById(R.id.setting_enabled_checkbox);
                    refreshOn.setTypeface(FontService.primaryRegular(),Typeface.NORMAL);
                    refreshOff = (CheckBox)itemView.findViewById(R.id.setting_disabled_checkbox);
                    refreshOff.setTypeface(FontService.primaryRegular(),Typeface.NORMAL);
                    ((TextView)itemView.findViewById(R.id.setting_label)).setText(row.header);
                    refreshOn.setOnClickListener(this);
                    refreshOn.setChecked(refreshEnabled);
                    refreshOff.setChecked(!refreshEnabled);
                    refreshOff.setOnClickListener(this);
                    break;
                case HIDE_SCORES:
                    itemView = getEnableSettingRow(row);
                    hideScoresOn = (CheckBox)itemView.findViewById(R.id.setting_enabled_checkbox);
                    hideScoresOn.setTypeface(FontService.primaryRegular(),Typeface.NORMAL);
                    hideScoresOff = (CheckBox)itemView.findViewById(R.id.setting_disabled_checkbox);
                    hideScoresOff.setTypeface(FontService.primaryRegular(),Typeface.NORMAL);
                    ((TextView)itemView.findViewById(R.id.setting_label)).setText(row.header);
                    hideScoresOn.setOnClickListener(this);
                    hideScoresOn.setChecked(hideScoresEnabled);
                    hideScoresOff.setChecked(!hideScoresEnabled);
                    hideScoresOff.setOnClickListener(this);
                    break;
                case LOCATION_SETTINGS:
                    itemView = getEnableSettingRow(row);
                    locationOn = (CheckBox)itemView.findViewById(R.id.setting_enabled_checkbox);
                    locationOn.setTypeface(FontService.primaryRegular(),Typeface.NORMAL);
                    locationOff = (CheckBox)itemView.findViewById(R.id.setting_disabled_checkbox);
                    locationOff.setTypeface(FontService.primaryRegular(),Typeface.NORMAL);
                    ((TextView)itemView.findViewById(R.id.setting_label)).setText(row.header);
                    // Location state is read live from the device each time rather than from
                    // preferences, so the row always reflects the system setting.
                    locationOn.setChecked(isLocationEnabled());
                    locationOn.setOnClickListener(this);
                    locationOff.setChecked(!isLocationEnabled());
                    locationOff.setOnClickListener(this);
                    break;
                 case ARTICLE_TEXT_SIZE:
                    itemView = getChoiceSettingRow(row);
                    textSizeSpinner = (Spinner) itemView.findViewById(R.id.setting_spinner);

                    Spinner.OnItemSelectedListener listenerTextSizeSetting = new Spinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Reads the selection from the spinner rather than the callback
                            // position; the chosen pair's value is the point size that gets saved.
                            KeyValuePair<Integer> selected = (KeyValuePair)textSizeSpinner.getSelectedItem();
                            DLog.v("Called TEXT SIZE  onItemSelected: seelcted item: pair "+ "key: " + selected.getKey() + " value: " +selected.getValue());
                            setArticleTextSize((Integer) selected.getValue());

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    };

                    // getTextSizeArray also fills textSizes, which positionOfTextSizeValue reads
                    // on the next line, so this call must come first.
                    setAdapterArray(getTextSizeArray(), textSizeSpinner);
                    // The selection is set before the listener is attached. If the spinner still
                    // reports this initial position, the listener only saves the same size again;
                    // a stored size not in the list, such as 15, shows as position 0 and would
                    // then be saved as 12.
                    textSizeSpinner.setSelection(positionOfTextSizeValue(articleTextSize));
                    textSizeSpinner.setOnItemSelectedListener(listenerTextSizeSetting);

                    break;
                case HOME_PLAYS_LIST:
                    itemView = getChoiceSettingRow(row);
                    break;
                case ZOS_SERVICE:
                    itemView = getEnableSettingRow(row);
                    break;
                default: break;
            }

            // Rows whose type has no case keep itemView null and are skipped, so they never reach
            // the screen.
            if(itemView != null){
                listFrame.addView(itemView);
			}
		}

		// add buttons
		listFrame.addView(buttonsView);
	}

	@Override
	public void populateTitlebar() {
		// The base title bar is set up first, then given a fixed title and colour, and the title
		// image is hidden.
		super.populateTitlebar();
        titlebar.setNavigationIcon(titlebar.getNavigationIcon());
        titlebar.setTitle("SETTINGS");
	    titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.titlebar_color));

        titlebarImageView.setVisibility(View.GONE);
    }

	/**
	 * The closed spinner uses settings_spinner and the open list uses settings_spinner_item;
	 * ArrayAdapter shows each element through its toString.
	 */
	private <T> void setAdapterArray(ArrayList<T> array, Spinner spinner){
		ArrayAdapter<T> spinnerAdapter = new ArrayAdapter<T>(this, R.layout.settings_spinner, array);
		spinnerAdapter.setDropDownViewResource(R.layout.settings_spinner_item);
		spinner.setAdapter(spinnerAdapter);
	}

	/**
	 * Builds a new list on every call and stores it in textSizes. The five sizes, 12 to 20 in
	 * steps of 2, are the only ones getArticleTextSizeString names.
	 */
	private ArrayList<KeyValuePair<Integer>> getTextSizeArray() {
		textSizes = new ArrayList<KeyValuePair<Integer>>();

		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(12), 12));
		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(14), 14));
		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(16), 16));
		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(18), 18));
		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(20), 20));

		return textSizes;
	}

	/**
	 *
	 * @param textSize
	 * @return 0-based array position index
	 */
	private int positionOfTextSizeValue(int textSize) {
		// Linear search by value. For example, 16 returns 2. A size not in the list returns 0,
		// which selects the first entry.
		for(int i = 0; i < textSizes.size(); i++) {
			if(textSizes.get(i).getValue() == textSize) {
				return i;
			}
		}

		return 0;
	}

	private ArrayList<KeyValuePair<Long>> getRefreshArray() {
		refreshRates = new ArrayList<KeyValuePair<Long>>();

		refreshRates.add(new KeyValuePair<Long>(getTimeString(0), 0L));
		refreshRates.add(new KeyValuePair<Long>(getTimeString(15000), 15000L));
		refreshRates.add(new KeyValuePair<Long>(getTimeString(30000), 30000L));
		refreshRates.add(new KeyValuePair<Long>(getTimeString(60000), 60000L));

		return refreshRates;
	}

	/**
	 *
	 * @param refreshRate
	 * @return 0-based array position index
	 */
	private int positionOfRefreshValue(long refreshRate){
		for(int i = 0; i < refreshRates.size(); i++) {
			if(refreshRates.get(i).getValue() == refreshRate) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * The choice row is a label plus a spinner; callers find the spinner by R.id.setting_spinner.
	 */
	private View getChoiceSettingRow(ApplicationSettingsRow row) {
		View ChoiceRow = inflate.inflate(R.layout.settings_item_choice, null);
		format.formatTextView(ChoiceRow, R.id.setting_label, row.header);

		return ChoiceRow;
	}

	/**
	 * The settings image is hidden so the enable row shows only the label and its on/off boxes.
	 */
	private View getEnableSettingRow(ApplicationSettingsRow row) {
		View EnableButtonRow = inflate.inflate(R.layout.settings_item_enable, null);
		format.formatTextView(EnableButtonRow, R.id.setting_label, row.header);
		format.setViewVisibility(EnableButtonRow, R.id.settings_image, View.GONE);

		return EnableButtonRow;
	}

	/**
	 * Gets TABLE HEADER ROW
	 * Populates with row.header
	 *
	 * @param row
	 * @return
	 */
	private View getHeaderRow(ApplicationSettingsRow row){

		// Section header row: only its text changes between uses.
		View HeaderRow = inflate.inflate(R.layout.table_header_row, null);
		format.formatTextView(HeaderRow, R.id.table_header_row_text, row.header);
		return HeaderRow;
	}
	
	/**
	 * Shows the saved favourite club only when all three keys (id, name and tricode) exist in the
	 * default preferences. The tricode picks the logo URL and the name replaces the row text.
	 * Otherwise the row shows its own header and the logo is hidden.
	 */
	private View getFavoriteTeam(ApplicationSettingsRow row){

		final View FavoriteTeamRow = inflate.inflate(R.layout.select_favourite_club, null);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		ImageView logoImageView = (ImageView) FavoriteTeamRow.findViewById(R.id.club_logo);
		if (preferences.contains("Home activity shared prefs favorite team id") &&
				preferences.contains("Home activity shared prefs favorite team name") &&
				preferences.contains("Home activity shared prefs favorite team tricode")) {
			// Falls back to a single space if the tricode is missing, although the contains check
			// above already requires the key.
			String tricode = preferences.getString("Home activity shared prefs favorite team tricode", " ");

			String logoUrl = LogoFactory.logoUrl(tricode, LogoFactory.BackgroundType.LIGHT);
			Picasso.get().load(logoUrl).into(logoImageView);

			format.formatTextView(FavoriteTeamRow, R.id.table_header_row_text, preferences.getString("Home activity shared prefs favorite team name", row.header));
			format.formatTextView(FavoriteTeamRow, R.id.table_header_secondary_row_text, getResources().getString(R.string.change_my_club));
		} else {
			format.formatTextView(FavoriteTeamRow, R.id.table_header_row_text, row.header);
			format.setViewVisibility(logoImageView, View.GONE);
		}

		FavoriteTeamRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent teamListIntent;
				// Only a linked NRL account that has verified goes straight to the club grid. Any
				// other user gets the auth dialog activity, with an extra telling it the request
				// came from choosing a club.
				if (BelravelAccountManager.isAccountLinked(AuthenticationType.NRL) && BelravelAccountManager.nrlUserHasVerified()) {
					teamListIntent = new Intent(FavoriteTeamRow.getContext(), TeamGridActivity.class);
				} else {
					teamListIntent = new Intent(FavoriteTeamRow.getContext(), MyClubAuthAlertDialogActivity.class);
					teamListIntent.putExtra("my club auth alert dialog choose club", true);
				}
				startActivity(teamListIntent);
			}
		});

		return FavoriteTeamRow;
	}

	private void setAutorefreshPeriod(long period){
		this.updatePeriod = period;
		AutoupdateManager.AUTOUPDATE_PERIOD = updatePeriod;
		SharedPreferences settings = getSharedPreferences(APP_SETTINGS_PREF_FILENAME,MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(PREFERENCE_AUTOREFRESH_PERIOD, updatePeriod);
		editor.commit();
	}

	/**
	 * Enabling sets the global period to DEFAULT_PERIOD and disabling sets it to 0, matching the
	 * rule in populateViews. Only the flag is stored; the period is always derived from it.
	 */
	private void toggleAutorefresh(boolean enabled){
		refreshEnabled = enabled;
		AutoupdateManager.AUTOUPDATE_PERIOD = refreshEnabled ? AutoupdateManager.DEFAULT_PERIOD : 0;
		DLog.v("Setting autorefresh period to :"+AutoupdateManager.AUTOUPDATE_PERIOD);
		SharedPreferences settings = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(PREFERENCE_AUTOREFRESH_ENABLED, refreshEnabled);
		// commit writes synchronously, so the value is on disk before the click handler returns.
		editor.commit();
	}

	/**
	 * Stores the flag and then sets Config.HIDE_SCORES, so other screens reading the static see
	 * the change without reloading preferences.
	 */
	private void toggleHideScores(boolean enabled) {
        hideScoresEnabled = enabled;
		SharedPreferences settings = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(PREFERENCE_HIDE_SCORES, hideScoresEnabled);
		editor.commit();
        Config.HIDE_SCORES = enabled;

    }

    /**
     * Same pattern as toggleHideScores: field, then preference, then the Config static that
     * playback code reads.
     */
    private void toggleAutoPlay(boolean enabled) {
        autoPlayEnabled = enabled;
        SharedPreferences settings = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFERENCE_AUTO_PLAY_LIVE_VIDEO, autoPlayEnabled);
        editor.commit();
        Config.AUTO_PLAY_LIVE_VIDEO_ENABLED = enabled;

    }

	/**
	 * Sets the static size on ArticleFragment so articles opened afterwards use it, and saves it
	 * for the next launch.
	 */
	private void setArticleTextSize(int size){
		articleTextSize = size;
		ArticleFragment.ARTICLE_TEXT_SIZE = size;
		SharedPreferences settings = getSharedPreferences(APP_SETTINGS_PREF_FILENAME,MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(PREFERENCE_ARTICLE_TEXT_SIZE, articleTextSize);
		editor.commit();
	}

	private static String getTimeString(long ms){
		long sec = ms / 1000;
		if(sec == 0)
			return "Off";
		else if(sec == 1)
			return "1 sec";
		else if(sec < 60)
			return sec + " sec";
		else if(sec / 60 == 1)
			return "1 min";
		else if(sec / 60 < 60)
			return sec / 60 + " min";
		else if (sec / 3600 == 1)
			return "1 hour";
		else
			return sec / 3600 + " hours";
	}

    /**
     * A CheckBox flips its own checked state before this listener runs. Each on/off branch
     * therefore sets both boxes explicitly: if the tap changes the setting it checks the tapped
     * box, unchecks its partner and saves. If the tapped box was already selected, tapping it
     * would have unchecked it, so it is checked again and nothing is saved. For example, with
     * auto-refresh on, tapping refreshOff checks Off, unchecks On and sets the period to 0.
     */
    @Override
    public void onClick(View v) {
        if(v.equals(buttonFeedback))
            startActivity(new Intent(ApplicationSettingsActivity.this,FeedbackActivity.class));
        else if(v.equals(buttonStore))
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));
        else if (v.equals(buttonFAQ)) {
            Intent faqWebActivity = new Intent(this, WebActivity.class);
            WebConfigOptions config = new WebConfigOptions(getResources().getString(R.string.faq_link), "FAQs", "FAQ", "");
			config.overview_mode = true;
			config.wide_viewport = true;
			faqWebActivity.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, config);
            startActivity(faqWebActivity);
        }
        else if (v.equals(buttonTerms)) {
            Intent termsWebActivity = new Intent(this, WebActivity.class);
            WebConfigOptions config = new WebConfigOptions(getResources().getString(R.string.terms_link),"TERMS & CONDITIONS", "TERMS", "");
			config.overview_mode = true;
			config.wide_viewport = true;
			termsWebActivity.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, config);
            startActivity(termsWebActivity);
        }
        else if(v.equals(buttonSupport))
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.support_link))));
        else if(v.equals(buttonNielsen)) {
            startActivity(new Intent(this, NielsenOptOutActivity.class));
        } else if (v.equals(buttonNotifications)) {
            startActivity(new Intent(this, NotificationSettingsActivity.class));
        } else if(v.equals(refreshOn)){
			// The setting is off, so this tap turns it on.
			if(refreshEnabled == false){
				refreshOn.setChecked(true);
				refreshOff.setChecked(false);
				toggleAutorefresh(true);
			} else
				refreshOn.setChecked(true);

		} else if(v.equals(refreshOff)){
			// The setting is on, so this tap turns it off.
			if(refreshEnabled == true){
				refreshOn.setChecked(false);
				refreshOff.setChecked(true);
				toggleAutorefresh(false);
			}
			else
				refreshOff.setChecked(true);
        } else if (v.equals(hideScoresOn)) {
            // Same radio-pair handling as auto-refresh, driven by hideScoresEnabled.
            if (hideScoresEnabled == false) {
				hideScoresOn.setChecked(true);
				hideScoresOff.setChecked(false);
                toggleHideScores(true);
            } else
                hideScoresOn.setChecked(true);

        } else if (v.equals(hideScoresOff)) {
            if (hideScoresEnabled == true) {
                hideScoresOff.setChecked(true);
                hideScoresOn.setChecked(false);
                toggleHideScores(false);
            } else
                hideScoresOff.setChecked(true);

        } else if (v.equals(autoPlayOn)) {
            // Same radio-pair handling, driven by autoPlayEnabled.
            if (autoPlayEnabled == false){
                autoPlayOn.setChecked(true);
                autoPlayOff.setChecked(false);
                toggleAutoPlay(true);
            } else
                autoPlayOn.setChecked(true);

        } else if (v.equals(autoPlayOff)) {
            if (autoPlayEnabled){
                autoPlayOff.setChecked(true);
                autoPlayOn.setChecked(false);
                toggleAutoPlay(false);
            } else
                autoPlayOff.setChecked(true);

        } else if(v.equals(buttonEnvironment)){
			startActivity(new Intent(this, EnvironmentSettingsActivity.class));
        } else if (v.equals(locationOn)){
            Log.d("GEOCHECK", "before onClick() called with: v = [" + isLocationEnabled() + "]");
            if(!isLocationEnabled()){
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTINGS);
                Log.d("GEOCHECK", "onClick() called with: v = [" + isLocationEnabled() + "]");
            } else
                locationOn.setChecked(true);

        } else if (v.equals(locationOff)){
            Log.d("GEOCHECK", "before onClick() called with: v = [" + isLocationEnabled() + "]");
            // Same as the On box, mirrored: the system settings open only when location is
            // currently on.
            if(isLocationEnabled()) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTINGS);
                Log.d("GEOCHECK", "onClick() called with: v = [" + isLocationEnabled() + "]");
            }
            else
                locationOff.setChecked(true);

        }

	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned result code is ignored. The boxes are recomputed from the real device
        // state, since the user may leave the system screen with or without changing anything.
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS){
            locationOn.setChecked(isLocationEnabled());
            locationOff.setChecked(!isLocationEnabled());
        }
    }

    private boolean isLocationEnabled(){
		// Location counts as on only when both the network and GPS providers are on; if either is
		// off, the row shows Off.
		return YinzLocationManager.networkEnabled() && YinzLocationManager.gpsEnabled();
	}

	/**
	 * Labels for the five sizes offered by getTextSizeArray; any other value falls to the default
	 * branch.
	 */
	private static String getArticleTextSizeString(int size){
		switch(size){
		case 12: return "Extra Small";
		case 14: return "Small";
		case 16: return "Medium";
		case 18: return "Large";
		case 20: return "Extra Large";
		default: return "";
		}
	}

	/**
	 * One row of the settings list. type selects how populateList renders it, and header is the
	 * label text. The one-argument constructor always makes a HEADER row. The NotificationTag
	 * constructor takes its label from the tag's description and uses NOTIFICATION_SETTING, which
	 * populateList has no case for.
	 */
	public static class ApplicationSettingsRow {

		public enum Type {
			HEADER, FAVORITE_TEAM, ARTICLE_TEXT_SIZE, AUTOREFRESH, AUTOPLAY, HIDE_SCORES, HOME_PLAYS_LIST, ZOS_SERVICE, NOTIFICATION_ENABLE, NOTIFICATION_SETTING, NIELSEN_ENABLE, LOCATION_SETTINGS
		}



		/**
		 * this constructor creates a Section Header Row
		 *
		 * @param text
		 */
		public ApplicationSettingsRow(String text) {
			this.header = text;
			this.type = Type.HEADER;
		}

		public ApplicationSettingsRow(String text, Type t) {
			this.header = text;
			this.type = t;
		}

		public ApplicationSettingsRow(NotificationTag t) {
			this.header = t.description;
			this.tag = t;
			this.type = Type.NOTIFICATION_SETTING;
		}

		public Type type;
		public String header;
		public String value;
		public NotificationTag tag;
	}

	/**
	 * String resource id that names this screen for analytics.
	 */
	public int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_settings_app;
	}

}
