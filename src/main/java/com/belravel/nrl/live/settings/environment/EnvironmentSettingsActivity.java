/*
 * Developer settings screen that chooses the test or production backend, pins a fixed location or
 * clears it, toggles the Symetia override, overrides a customer uid and turns test ads on or off.
 * Every choice is stored in one private SharedPreferences file and also written into static state
 * on BaseConfig, BelravelAccountManager, AdService, ConnectionFactory, SymetiaCustomer and
 * AdUtils. populateViews reads the saved server and location, builds the controls, then re-applies
 * both, so the static config matches the stored values each time the screen opens. The public
 * static setters take only a Context or an enum, so saved values can be applied without this
 * screen.
 */
package com.belravel.nrl.live.settings.environment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

public class EnvironmentSettingsActivity extends YinzUniversalActivity implements CompoundButton.OnCheckedChangeListener, TextWatcher {

    /**
     * Name of the preferences file that every read and write in this class uses; all the keys
     * below live in it.
     */
    public static final String ENV_SETTINGS_PREF_FILENAME = "Environment Settings Preferences Filename";

    public static final String PREFERENCE_SERVER = "Environment Settings Preference Server";
    public static final String PREFERENCE_LOCATION = "Environment Settings Preference Location";
    public static final String PREFERENCE_SYMETIA = "Environment Settings Preference Symetia";
    public static final String PREFERENCE_UID = "Environment Settings Preference UID";
    public static final String PREF_TEST_ADS = "Environment Settings Preference test ads";

    /**
     * Stored by toString and read back with valueOf, so renaming a constant makes an already saved
     * value throw on the next open.
     */
    public enum Server {
        TEST,
        PROD
    }

    /**
     * NONE turns the fixed location off; the other constants each pin one coordinate pair in
     * setLocation.
     */
    public enum Location {
        NSW,
        QLD,
        ANZ,
        NONE
    }

    private Server server;
    private Location location;

    private LinearLayout listFrame;
    private View buttonsView;

    private RadioButton testButton;
    private RadioButton prodButton;
    private RadioButton qldButton;
    private RadioButton nswButton;
    private RadioButton anzButton;
    private RadioButton noneButton;

    private EditText uidInput;

    @Override
    protected void populateViews()
    {
        //restore last state from preferences
        SharedPreferences prefs = super.getSharedPreferences(ENV_SETTINGS_PREF_FILENAME, Context.MODE_PRIVATE);
        // A missing key falls back to TEST and NONE, but a stored string that matches no constant
        // makes valueOf throw IllegalArgumentException.
        server = Server.valueOf(prefs.getString(PREFERENCE_SERVER, Server.TEST.toString()));
        location = Location.valueOf(prefs.getString(PREFERENCE_LOCATION, Location.NONE.toString()));

        //middle framing layout
        setContentView(R.layout.settings_activity);
        listFrame = (LinearLayout) findViewById(R.id.table_list_frame);


        //inflate specific settings views
        buttonsView = inflate.inflate(R.layout.environment_settings_buttons, null);

        testButton = (RadioButton) buttonsView.findViewById(R.id.test_button);
        // Every radio button routes to onClick below, which tells them apart by comparing the
        // clicked view.
        testButton.setOnClickListener(this);

        prodButton = (RadioButton) buttonsView.findViewById(R.id.prod_button);
        prodButton.setOnClickListener(this);

        nswButton = (RadioButton) buttonsView.findViewById(R.id.nsw_button);
        nswButton.setOnClickListener(this);

        qldButton = (RadioButton) buttonsView.findViewById(R.id.qld_button);
        qldButton.setOnClickListener(this);

        anzButton = (RadioButton) buttonsView.findViewById(R.id.anz_button);
        anzButton.setOnClickListener(this);

        noneButton = (RadioButton) buttonsView.findViewById(R.id.none_button);
        noneButton.setOnClickListener(this);

        Switch symetiaSwitch = buttonsView.findViewById(R.id.symetia_switch);
        // State is restored before the listener is attached, so opening the screen does not fire
        // setSymetiaStatus and rewrite the preference.
        symetiaSwitch.setChecked(SymetiaCustomer.isOverrideSymetia());
        symetiaSwitch.setOnCheckedChangeListener(this);

        uidInput = buttonsView.findViewById(R.id.uid_override);
        // Text is set before the watcher is attached, so filling the field does not call
        // afterTextChanged.
        uidInput.setText(SymetiaCustomer.getCustomerTelsraUid());
        uidInput.addTextChangedListener(this);


        // These run after all six buttons are assigned, since they call setChecked on them.
        // Besides ticking a button, they call setServer and setLocation and rewrite both
        // preferences, so opening the screen re-applies the saved environment.
        selectServerButton(server);
        selectLocationButton(location);

        listFrame.addView(buttonsView);

        // A click listener is used rather than a checked-change listener, so the setChecked call
        // below restores the switch without storing the value again.
        findViewById(R.id.enableTestAds).setOnClickListener(v -> {
            AdUtils.SHOW_TEST_ADS = ((Switch)v).isChecked();
            SharedPreferences p = getSharedPreferences(ENV_SETTINGS_PREF_FILENAME, Context.MODE_PRIVATE);
            p.edit().putBoolean(PREF_TEST_ADS, AdUtils.SHOW_TEST_ADS).apply();
        });
        ((Switch)findViewById(R.id.enableTestAds)).setChecked(AdUtils.SHOW_TEST_ADS);
    }

    @Override
    public void populateTitlebar()
    {
        super.populateTitlebar();
        titlebar.setNavigationIcon(titlebar.getNavigationIcon());
        titlebar.setTitle("ENVIRONMENT");
        titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.titlebar_color));
        titlebarImageView.setVisibility(View.GONE);
    }

    @Override
    protected int getMenuResource() {
        // An empty menu resource, so the title bar shows no option items.
        return R.menu.empty;
    }


    /**
     * Applies the server to static config first, then stores its name with a synchronous commit
     * and ticks the matching button. The default branch is never reached, because both constants
     * have a case.
     */
    private synchronized void selectServerButton(Server server)
    {
        setServer(this, server);
        SharedPreferences prefs = getSharedPreferences(ENV_SETTINGS_PREF_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        switch (server) {
            case PROD:
                edit.putString(PREFERENCE_SERVER, Server.PROD.toString());
                prodButton.setChecked(true);
                break;
            case TEST:
                edit.putString(PREFERENCE_SERVER, Server.TEST.toString());
                testButton.setChecked(true);
                break;
            default:
                break;
        }
        edit.commit();
    }

    /**
     * Writes only static fields and no preference. PROD takes the app id from a resource, while
     * TEST uses the fixed id "YC_ADS".
     */
    public static void setServer(Context context, Server server)
    {
        switch(server) {
            case PROD:
                BaseConfig.setBaseUrl(context.getString(R.string.base_url));
                BelravelAccountManager.YC_AUTH_BASE_URL = context.getString(R.string.signon_server_url);
                AdService.AD_SERVER_BASE_URL = context.getResources().getString(R.string.ad_server_url);
                AdService.setParamValueAppId(context.getResources().getString(R.string.app_id));
                break;
            case TEST:
                BaseConfig.setBaseUrl(context.getString(R.string.base_url_test));
                BelravelAccountManager.YC_AUTH_BASE_URL = context.getString(R.string.signon_server_url_test);
                AdService.AD_SERVER_BASE_URL = context.getResources().getString(R.string.ad_test_server_url);
                AdService.setParamValueAppId("YC_ADS");
                break;
        }
    }

    /**
     * Same order as selectServerButton: apply the location, then store it and tick its button. All
     * four constants have a case.
     */
    private synchronized void selectLocationButton(Location location)
    {
        setLocation(location);
        SharedPreferences prefs = getSharedPreferences(ENV_SETTINGS_PREF_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        switch(location)
        {

            case NSW:
                edit.putString(PREFERENCE_LOCATION, Location.NSW.toString());
                nswButton.setChecked(true);
                break;
            case QLD:
                edit.putString(PREFERENCE_LOCATION, Location.QLD.toString());
                qldButton.setChecked(true);
                break;
            case ANZ:
                edit.putString(PREFERENCE_LOCATION, Location.ANZ.toString());
                anzButton.setChecked(true);
                break;
            case NONE:
                edit.putString(PREFERENCE_LOCATION, Location.NONE.toString());
                noneButton.setChecked(true);
                break;
        }
        edit.commit();
    }

    /**
     * Each fixed location sets the flag and coordinates and passes an accuracy of 1 to
     * ConnectionFactory. NONE clears the flag and passes the BEST_LAT, BEST_LONG and
     * CURRENT_ACCURACY values from BaseConfig instead.
     */
    public static void setLocation(Location location)
    {
        switch(location) {

            case NSW:
                // -32.19,147.36
                BaseConfig.USE_FIXED_LOCATION=true;
                BaseConfig.FIXED_LAT = -32.19;
                BaseConfig.FIXED_LON = 147.36;
                ConnectionFactory.setLocationParameters(BaseConfig.FIXED_LAT, BaseConfig.FIXED_LON, 1);
                break;
            case QLD:
                //-22.36,146.52
                BaseConfig.USE_FIXED_LOCATION=true;
                BaseConfig.FIXED_LAT = -22.36;
                BaseConfig.FIXED_LON = 146.52;
                ConnectionFactory.setLocationParameters(BaseConfig.FIXED_LAT, BaseConfig.FIXED_LON, 1);
                break;
            case ANZ:
                // -33.84688, 151.063371
                BaseConfig.USE_FIXED_LOCATION=true;
                BaseConfig.FIXED_LAT = -33.84688;
                BaseConfig.FIXED_LON = 151.063371;
                ConnectionFactory.setLocationParameters(BaseConfig.FIXED_LAT, BaseConfig.FIXED_LON, 1);
                break;
            case NONE:
                BaseConfig.USE_FIXED_LOCATION=false;
                ConnectionFactory.setLocationParameters(BaseConfig.BEST_LAT, BaseConfig.BEST_LONG, BaseConfig.CURRENT_ACCURACY);
                break;
        }
    }

    /**
     * If the key was never written, the override is set to false.
     */
    public static void setSymetia(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(ENV_SETTINGS_PREF_FILENAME, Context.MODE_PRIVATE);

        SymetiaCustomer.setOverrideSymetia(prefs.getBoolean(PREFERENCE_SYMETIA, false));
    }

    /**
     * If the key was never written, the uid is set to an empty string.
     */
    public static void setUid(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(ENV_SETTINGS_PREF_FILENAME, Context.MODE_PRIVATE);

        SymetiaCustomer.setSymetiaUid(prefs.getString(PREFERENCE_UID, ""));
    }

    /**
     * A server change calls logoutSync before the server switch, so the session ends before the
     * sign-on URL changes. Location changes keep the session. Any other view is left to the
     * parent's onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(prodButton)) {
            BelravelAccountManager.logoutSync(this);
            selectServerButton(Server.PROD);
        } else if (v.equals(testButton)) {
            BelravelAccountManager.logoutSync(this);
            selectServerButton(Server.TEST);
        }
        else if (v.equals(qldButton)) {
            // set location to QLD
            selectLocationButton(Location.QLD);
        } else if (v.equals(nswButton)) {
            // set location to nsw
            selectLocationButton(Location.NSW);
        } else if (v.equals(anzButton)) {
            // set location to anz
            selectLocationButton(Location.ANZ);
        } else if (v.equals(noneButton)) {
            // set location to none
            selectLocationButton(Location.NONE);
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the Symetia switch is registered with this listener, so no check of buttonView is
     * needed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setSymetiaStatus(isChecked);
    }

    /**
     * Each edit updates the uid in SymetiaCustomer at once, but it is only saved to preferences in
     * onPause.
     */
    @Override
    public void afterTextChanged(Editable s) {
       SymetiaCustomer.setSymetiaUid(s.toString());

    }

    @Override
    protected void onPause(){
        super.onPause();
        SharedPreferences prefs = getSharedPreferences(ENV_SETTINGS_PREF_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        // uidInput is null if the activity pauses before populateViews ran, and then the stored
        // uid is left as it is.
        if (uidInput != null){
            edit.putString(PREFERENCE_UID, uidInput.getText().toString());

        }
        edit.commit();
    }
    
    /**
     * Updates the in-memory override first, then stores it with a synchronous commit so that
     * setSymetia reads the same value later.
     */
    private synchronized void setSymetiaStatus(boolean setEnabled){
        SymetiaCustomer.setOverrideSymetia(setEnabled);

        SharedPreferences prefs = getSharedPreferences(ENV_SETTINGS_PREF_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putBoolean(PREFERENCE_SYMETIA, setEnabled);
        edit.commit();
    }


}
