/*
 * Sets up the app's global settings by writing static fields of shared library classes and of
 * BaseConfig before any screen uses them. loadStaticConfig needs no Context and sets resource ids,
 * analytics, titlebar layouts and cache and refresh defaults. loadContextConfig then runs a fixed
 * sequence. It loads the remote config files, reads the "config" node into flags, builds resource
 * tables for menus, ads and stats tables, and fills in default network parameters. Later steps
 * read flags set by earlier ones, so the call order in loadContextConfig matters. The menu fetch
 * and the location permission dialog are the only parts that keep state between calls, through
 * updatedMenu and alertDialog.
 */
package com.belravel.nrl.live.util.config;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Location;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.radio.RadioButtonAnimator;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.NavigationMenu;
import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.menu.YinzToolbar;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.ui.menu.side.SideNavigationMenu;
import com.belravel.common.android.ui.tablet.StatsGroupHeaderRow;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.BitmapUtils;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.custom.preview.PreviewManager;
import com.belravel.nrl.live.custom.venue.InVenueRegistrationActivity;
import com.belravel.nrl.live.gcm.BetterC2DMManager;
import com.belravel.nrl.live.media.news.ArticleFragment;
import com.belravel.nrl.live.radio.ToolbarRadioManager;
import com.belravel.nrl.live.settings.environment.EnvironmentSettingsActivity;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.util.AdAdapter;
import com.belravel.nrl.live.util.GoogleCPTManager;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.TeamIdLookup;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Extends BaseConfig so the shared fields it declares, such as DISPLAY_WIDTH, EXCLUSIVE_CARRIER
 * and SERVER_GEO_REPORTING_ENABLED, can be read and assigned here without a prefix. Every member
 * is static, so the instance constructor below adds no state.
 */
public class Config extends BaseConfig {


    /**
     * APP CONFIGURATION OPTIONS
     *******************************************************************************
     */

    public Config() {

    }

    //SHOW EXCUSIVE CARRIER FEATURES
    public static boolean EXCLUSIVE_CARRIER_ENABLED = false;

    //ENABLE MEMORY REDUCTION MODE
    public static boolean MEMORY_REDUCTION = false;

    //ENABLE TEST ENVIRONMENT BUILD
    public static boolean TEST_ENVIRONMENT = false;

    /**
     * Parsed App Menu Config Values
     */
    public static String MENU_CONFIG_URL;
    /**
     * Chosen from the tablet or mobile attribute of the MenuConfig node in configFromXml, next to
     * MENU_CONFIG_URL.
     */
    public static String SUBMENU_CONFIG_URL;
    public static boolean HIDE_INSIDEPASS_STRIP = true;
    /**
     * Filled from string resources in loadAppConfigs. These are the two directories that the
     * ConfigLoader batches are built from.
     */
    public static String SHARED_CONFIG_URL;
    public static String TDI_CONFIG_URL;

    /**
     * Makes the network menu download in configNavigationMenu run at most once per process. It is
     * set to true before the thread starts, so a second call skips the fetch even if the first
     * fetch failed.
     */
    public static boolean updatedMenu = false;
    /**
     * Set by loadAppConfigs before the load begins. A second call returns early even if the first
     * load threw partway through.
     */
    public static boolean loadedConfigs = false;
    /**
     * Assigned in loadContextConfig from R.string.app_id. configNavigationMenu calls startsWith on
     * it, so it must be set before that method runs.
     */
    public static String APP_ID;
    /**
     * Read from the NotificationsEnabled node in configFromXml. loadContextConfig checks it
     * afterwards to decide whether BetterC2DMManager is initialised.
     */
    public static boolean NOTIFICATIONS_ENABLED = false;
    /**
     * Both defaults are replaced from the application settings preferences in
     * configUserApplicationSettings on every loadContextConfig call.
     */
    public static boolean HIDE_SCORES = false;
    public static boolean AUTO_PLAY_LIVE_VIDEO_ENABLED = true;

    /**
     * loadStaticConfig
     * <p>
     * ALL STATIC CONFIGURATION IS LOADED HERE In order to enforce the Single Responsibility Principle,
     * every occurrence of hard-coded strings (URLs, Filenames, etc), primitive assignments, resource
     * id's, or any other configuration variables should be placed here if possible. When feasible,
     * grouping related configuration items together under one header will greatly increase code
     * legibility
     */
    public static void loadStaticConfig() {

        // These are assigned before BaseConfig.loadStaticConfig runs, so any read of them during
        // that call sees these values.
        RESOURCE_VERSION = 2;
        ConnectionFactory.CONNECTION_FACTORY_VERSION = 1;

        // configCommon runs after the base setup, so any field set in both places ends up with
        // this file's value.
        BaseConfig.loadStaticConfig();

        // configCommon takes no Context, which is why it can run here rather than in
        // loadContextConfig.
        configCommon();
    }

    /**
     * loadContextConfig All CONTEXT CONFIGURATION IS LOADED HERE In order to enforce the Single |
     * Responsibility Principle, every occurrence of configuration data which requires a valid by
     * app context should be placed here if possible. When feasible, grouping related configuration
     * items together will greatly increase code legibility
     * @param context
     */
    public static void loadContextConfig(Context context) {
        /**
         * Must first get the resources reserved for context in order to begin configuration
         */
        Resources r = context.getResources();
        // The tablet flag is set first because later steps branch on it. configFromXml uses it to
        // choose the tablet or mobile menu URLs, and configConnectionFactoryContext uses it for
        // the "ff" parameter.
        BaseConfig.isTABLET = BaseConfig.isTabletApp = r.getBoolean(R.bool.tablet_layout);

        // The base context setup runs before the base URL is set and before any step below that
        // reads BaseConfig fields such as DISPLAY_WIDTH.
        BaseConfig.loadContextConfig(context);
        BaseConfig.setBaseUrl(r.getString(R.string.base_url));

        // The same resource string becomes both APP_ID and CURRENT_URL_ID. configNavigationMenu
        // depends on APP_ID being non-null.
        APP_ID = CURRENT_URL_ID = r.getString(R.string.app_id);

        //Settings for Carrier system
        CarrierData.init(context);

        //Load app configs
        loadAppConfigs(context);

        //Core app configuration
        configGeoLocation(context);
        // configFromXml must follow loadAppConfigs, because it reads the "config" node that the
        // loader fetched. It must also come before configNavigationMenu,
        // configConnectionFactoryContext and the NOTIFICATIONS_ENABLED check, since it sets
        // MENU_CONFIG_URL, SERVER_GEO_REPORTING_ENABLED and NOTIFICATIONS_ENABLED.
        configFromXml(context);

        // Navigation menu
        configNavigationMenu(context);

        //Titlebar xml config and navigation button configs
        configTitlebarContext(context);

        // YinzUniversalACtivity XML
        configYinzUniversalActivity(context);
        // This copies the same ad resources and analytics strings into YinzFragment that configAds
        // later copies into AdAdapter.
        configYinzFragment(context);

        /**
         * ConnectionFactory
         * Primarily concerned with preparing network connections and adding to the connection queue
         */
        configConnectionFactoryContext(context);

        // TypeFace
        configFonts(context.getAssets());

        //Push Notifications
        if(NOTIFICATIONS_ENABLED)
            configNotificationSettings(context);

        // TeamIdLookup
        LogoFactory.init();
        // LogoFactory is initialised before anything that builds logo URLs. The stats table logo
        // resolvers set in configStatsGroups call LogoFactory.logoUrl.
        TeamIdLookup.init(context);

        PreviewManager.init(context);

        // Stats Group Scores info
        configStatsGroups(context);

        // configAds chooses the test or live ad server from TEST_ENVIRONMENT. configFromXml has
        // already set that flag to false by this point.
        configAds(context);

        //Grab app-based user settings info
        configUserApplicationSettings(context);

        // This needs no Context and only pushes fixed titles and colour ids into the VR player's
        // own Config class.
        configYinzVR();
    }

    /**
     * Reads the user's saved choices from private preferences on each call. When a key is missing
     * the default applies, so a fresh install gets auto refresh on, text size 18, scores shown and
     * live video auto play on.
     */
    private static void configUserApplicationSettings(Context context){

        //Application settings objects
        SharedPreferences app_prefs = context.getSharedPreferences("Application Settings Preferences Filename", Context.MODE_PRIVATE);

        //Auto refresh
        boolean autorefresh = app_prefs.getBoolean("Application Settings Preference Auto Refresh Enabled", true);
        // configCommon sets DEFAULT_PERIOD to 30000 ms. With auto refresh on, the period becomes
        // 30000; with it off, 0L is stored instead.
        AutoupdateManager.AUTOUPDATE_PERIOD = autorefresh ? AutoupdateManager.DEFAULT_PERIOD : 0L;

        //Article font settings
        ArticleFragment.ARTICLE_TEXT_SIZE = app_prefs.getInt("Application Settings Preference Article Text Size", 18);

        //Hide scores
        HIDE_SCORES = app_prefs.getBoolean("Application Settings Preference Hide Scores Enabled", false);

        //AutoPlay Live Video
        AUTO_PLAY_LIVE_VIDEO_ENABLED = app_prefs.getBoolean("Application Settings Preference Auto Play Live Video Enabled", true);

        // Load the server setting
        if (TEST_ENVIRONMENT) {
            // This branch runs only when TEST_ENVIRONMENT is true. configFromXml sets it to false
            // earlier in loadContextConfig, so the branch is skipped unless the flag is changed
            // between those two steps.
            SharedPreferences env_prefs = context.getSharedPreferences("Environment Settings Preferences Filename", Context.MODE_PRIVATE);
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no Server
            // constant. The default is the TEST constant's name, so an empty preferences file
            // resolves to TEST.
            EnvironmentSettingsActivity.Server server = EnvironmentSettingsActivity.Server.valueOf(env_prefs.getString("Environment Settings Preference Server", EnvironmentSettingsActivity.Server.TEST.toString()));
            EnvironmentSettingsActivity.setServer(context, server);
            // Resolves the stored location name the same way as the server, with NONE as the
            // default. The following calls then pass the chosen server and location to
            // EnvironmentSettingsActivity.
            EnvironmentSettingsActivity.Location location = EnvironmentSettingsActivity.Location.valueOf(env_prefs.getString("Environment Settings Preference Location", EnvironmentSettingsActivity.Location.NONE.toString()));
            EnvironmentSettingsActivity.setLocation(location);
            EnvironmentSettingsActivity.setSymetia(context);
            EnvironmentSettingsActivity.setUid(context);
        }

    }

    /**
     * The title is a literal string, while the colours and disclaimer are passed as resource ids.
     * The disclaimer id comes from com.symetia.nrl.R and the colours from com.belravel.nrl.R.
     */
    private static void configYinzVR(){
        //Configurable Values
        com.belravel.vrplayer.config.Config.setActivityTitle("NRL 360° VIDEO");
        com.belravel.vrplayer.config.Config.setPrimaryColor(com.belravel.nrl.R.color.text_white);
        com.belravel.vrplayer.config.Config.setSecondaryColor(com.belravel.nrl.R.color.text_black);

        //Required values
        com.belravel.vrplayer.config.Config.setDisclaimerString(R.string.cardboard_disclaimer);
    }

    /**
     * configNotificationSettings
     * Initializes the push notification manager.
     */
    public static void configNotificationSettings(Context context) {
        // Called from loadContextConfig only when NOTIFICATIONS_ENABLED is true. It is public, so
        // other callers can also start the push manager.
        BetterC2DMManager.init(context);
    }

    /**
     * loadAppConfigs
     * <p>
     * This method handles the setup of all app configuration files to be fed to the ConfigLoader.
     * Configuration files are divided between the shared config directory and the tdi config
     * directory.
     */
    private static void loadAppConfigs(Context context) {
        // Guards against loading twice. The flag is set before any loading, so a failing load is
        // not retried by a later call.
        if (loadedConfigs)
            return;

        loadedConfigs = true;

        // Both directory strings are kept in static fields as well as being used for the batches
        // below.
        SHARED_CONFIG_URL = context.getResources().getString(R.string.shared_config_directory);
        TDI_CONFIG_URL = context.getResources().getString(R.string.tdi_config_directory);

        ArrayList<ConfigLoader.Batch> batches = new ArrayList<>();
        // The first batch pairs the shared directory with five file names. The names are later
        // used as keys for ConfigLoader.retrieveConfig, such as "config" in configFromXml.
        ArrayList<String> s_config_files = new ArrayList<>(Arrays.asList("config", "home_config", "social_config", "teams_2018", "onboarding"));
        ConfigLoader.Batch s_contest_batch = new ConfigLoader.Batch(SHARED_CONFIG_URL, s_config_files);
        batches.add(s_contest_batch);

        // The second batch pairs the TDI directory with the in-venue file, the three subscription
        // files and "nrl_config_9". getSubscriptionConfig depends on that last name being here.
        ArrayList<String> files = new ArrayList<>(Arrays.asList(InVenueRegistrationActivity.CONFIG_FILE, SubscriptionV2Activity.LOGIN_CONFIG_FILE, SubscriptionV2Activity.SUBSCRIBE_CONFIG_FILE, SubscriptionV2Activity.PURCHASE_CONFIG_FILE, "nrl_config_9"));
        ConfigLoader.Batch t_contest_batch = new ConfigLoader.Batch(TDI_CONFIG_URL, files);
        batches.add(t_contest_batch);

        // The loader must be initialised with the batch list before loadConfigs is called.
        // configFromXml runs right after this method and retrieves the result synchronously.
        ConfigLoader.init(context, batches);
        ConfigLoader.loadConfigs();
    }

    public static SubscriptionConfig getSubscriptionConfig(String subscription_plan_id) {
        // A new SubscriptionConfig is built on every call from the loaded "nrl_config_9" node and
        // the given plan id. It works only after loadAppConfigs has loaded that file.
        return new SubscriptionConfig(ConfigLoader.retrieveConfig("nrl_config_9"), subscription_plan_id);
    }
    /**
     * configFromXml
     * <p>
     * Reads the "config" file loaded by the ConfigLoader and applies its menu, debugging,
     * carrier, geolocation, analytics and splash settings.
     * @param context
     */
    private static void configFromXml(Context context) {

        //get this app's configuration
        Node config = ConfigLoader.retrieveConfig("config");

        //get the xml node representing the app menu
        Node menu_config_node = config.getChildWithName("MenuConfig");

        //Load the correct menu-list files based on if it's configured for the tablet or phone
        if (BaseConfig.isTabletApp) {
            // The tablet flag from loadContextConfig decides which pair of attributes is read.
            // Both the main menu and submenu URLs come from the same MenuConfig node.
            MENU_CONFIG_URL = menu_config_node.getAttributeWithName("TabletConfigUrl");
            SUBMENU_CONFIG_URL = menu_config_node.getAttributeWithName("SubMenuTabletConfigUrl");
        }
        else {
            MENU_CONFIG_URL = menu_config_node.getAttributeWithName("MobileConfigUrl");
            SUBMENU_CONFIG_URL = menu_config_node.getAttributeWithName("SubMenuMobileConfigUrl");
        }

        //Does this app use a server-driven menu?
        YinzMenuActivity.NETWORK_MENU_CONFIG = MENU_CONFIG_URL.length() > 0;

        /*
          Is this app using an in-market sponsor?
          */
        BaseConfig.IN_MARKET_SPONSOR = config.getBooleanChildWithName("InMarketSponsor");
        // The sponsor logo URL is read whether or not InMarketSponsor is true.
        YinzUniversalActivity.ACTION_SPONSOR_LOGO_URL = config.getTextForChild("ActionBarSponsorLogoUrl");

        /*
          Enable in-venue diagnostics?
          */
        BaseConfig.IN_VENUE_DIAGNOSTICS = config.getBooleanChildWithName("Diagnostics");

        /*
         * Is this app using the RTSPX video service? For applicable apps only
         */
        BaseConfig.RTSPX_STREAMING = config.getBooleanChildWithName("RTSPXStreaming");

        /*
          Debugging and Logging configurations
          */
        Node logging = config.getChildWithName("Logging");
        // DLog.TAG comes from the Logging node's "tag" attribute. The three print switches for
        // XML, URLs and analytics come from separate attributes of the Print node.
        DLog.TAG = logging.getAttributeWithName("tag");
        Node print = config.getChildWithName("Print");
        NodeFactory.PRINT_XML = print.getBooleanAttributeWithName("xml");
        ConnectionFactory.PRINT_URLS = print.getBooleanAttributeWithName("urls");
        AnalyticsManager.LOGGING = print.getBooleanAttributeWithName("analytics");
        BitmapUtils.MEMORY_DEBUG = config.getBooleanChildWithName("MemoryDebug");
        // MEMORY_REDUCTION defaults to false in its declaration, so this line is its only source
        // in the code shown.
        MEMORY_REDUCTION = config.getBooleanChildWithName("MemoryReduction");

        //Test environment is always off
        TEST_ENVIRONMENT = false;
        //Logging is always off
        DLog.LOGGING = false;

        // Just above, TEST_ENVIRONMENT and DLog.LOGGING are forced to false whatever the XML says.
        // Because of this, the test-server branches in configUserApplicationSettings and configAds
        // see false when loadContextConfig runs.
        NOTIFICATIONS_ENABLED = config.getBooleanChildWithName("NotificationsEnabled");

        /*
        Include OS info in srv?
         */
        if (config.hasChildWithName("OSVersionReporting")) {
            // The parameter is changed only when the node exists. Otherwise
            // ConnectionFactory.USE_OS_PARAM keeps its previous value.
            ConnectionFactory.USE_OS_PARAM = config.getBooleanChildWithName("OSVersionReporting");
        }

        /*
          Settings for the radio titlebar
         */
        if (config.hasChildWithName("RadioTitlebar")) {
            // The radio titlebar is set up only when its node is present. The two animator
            // resources are assigned only in that case too, so apps without the node leave
            // RadioButtonAnimator's ids untouched.
            ToolbarRadioManager.getInstance().init(config.getChildWithName("RadioTitlebar"));
            RadioButtonAnimator.RESOURCE_ID_RADIO_ANIMATION = R.anim.radio_icon_pulse;
            RadioButtonAnimator.RESOURCE_ID_BUTTON_COLOR_STATE_LIST = R.color.toolbar_icon_state;

        }

        /*
          Settings for Exclusive Carrier
        */
        if (config.hasChildWithName("ExclusiveCarrier")) {
            // The enabled flag, carrier and badge URL are all read from attributes of one
            // ExclusiveCarrier node. CarrierData.WirelessCarrier.fromString turns the carrier
            // attribute into the shared EXCLUSIVE_CARRIER value.
            Node exclusiveCarrier = config.getChildWithName("ExclusiveCarrier");
            EXCLUSIVE_CARRIER_ENABLED = exclusiveCarrier.getBooleanAttributeWithName("Enabled");
            EXCLUSIVE_CARRIER = CarrierData.WirelessCarrier.fromString(exclusiveCarrier.getAttributeWithName("Carrier"));
            EXCLUSIVE_CARRIER_BADGE_URL = exclusiveCarrier.getAttributeWithName("BadgeUrl");

            // These two lines only print to the verbose log; their output depends on the DLog
            // settings made above.
            DLog.v("FOund badge url: " + EXCLUSIVE_CARRIER_BADGE_URL);
            DLog.v("Exclusive Enabled: " + EXCLUSIVE_CARRIER_ENABLED);

        }

        /*
          Settings for Geolocation services
          */
        if(config.hasChildWithName("ServerGeoReporting")) {
            Node geo_config = config.getChildWithName("ServerGeoReporting");
            // Every geolocation flag comes from the ServerGeoReporting node. If the node is
            // absent, SERVER_GEO_REPORTING_ENABLED and the venue flags keep their earlier values.
            SERVER_GEO_REPORTING_ENABLED = geo_config.getBooleanAttributeWithName("Enabled");
            VENUE_HAS_4G = geo_config.getBooleanAttributeWithName("VenueHas4G");
            VENUE_IS_HYBRID = geo_config.getBooleanAttributeWithName("HybridVenue");
            LoadingActivity.DEBUG_4G = geo_config.getBooleanAttributeWithName("Debug");
            if (LoadingActivity.DEBUG_4G) {
                // The debug venue centre is parsed only when Debug is true. Double.parseDouble
                // throws NumberFormatException on non-numeric text and NullPointerException on
                // null, so both attributes must hold plain numbers, for example "-33.8" and
                // "151.2".
                LoadingActivity.IN_VENUE_CENTER_LAT = Double.parseDouble(geo_config.getAttributeWithName("Lat_debug"));
                LoadingActivity.IN_VENUE_CENTER_LONG = Double.parseDouble(geo_config.getAttributeWithName("Long_debug"));
            }
            // Location-based ads are switched by the GeoFencedAds attribute of the same node.
            AdService.LOCATION_ADS_ENABLED = geo_config.getBooleanAttributeWithName("GeoFencedAds");
        }

        //Venue Debug Mode?
        if (config.getBooleanChildWithName("VenueDebug")) {
            // In venue debug mode every connection gets an extra default header whose value is the
            // app id resource.
            ConnectionFactory.DEFAULT_HEADERS.put("X-BelraVel-Venue", context.getResources().getString(R.string.app_id));
        }

        //Do we need to use Omniture Analytics?
        if (config.hasChildWithName("Omniture")) {
            // OMNITURE_ENABLED is changed only when the Omniture node exists, using that node's
            // Enabled attribute.
            TMAnalyticsManager.OMNITURE_ENABLED = config.getChildWithName("Omniture")
                    .getBooleanAttributeWithName("Enabled");
        }

        //Enable 2nd Splashscreen?
        Node second_splash = config.getChildWithName("SecondSplash");
        // The SecondSplash node is read without a presence check, unlike the optional nodes above,
        // so the config file is expected to contain it.
        YinzUniversalActivity.SECONDSPLASH_ENABLED = second_splash.getBooleanAttributeWithName("Enabled");
        YinzUniversalActivity.SECONDSPLASH_CONFIG = second_splash.getAttributeWithName("ConfigUrl");
        // The splash duration is raised to 3000 ms only when the second splash is on. Otherwise
        // SPLASH_DURATION keeps whatever value YinzUniversalActivity already had.
        if (YinzUniversalActivity.SECONDSPLASH_ENABLED)
            YinzUniversalActivity.SPLASH_DURATION = 3000L;

		/*
          Onboarding config
		  */
        Node onboarding = config.getChildWithName("Onboarding");
        // Like SecondSplash, the Onboarding node is read directly without a presence check.
        YinzUniversalActivity.ONBOARDING_ENABLED = onboarding.getBooleanAttributeWithName("Enabled");

        /*
         * TheDigitalInc Configurations
         */
        config.getChildWithName("TDIConfig");
    }

    /**
     * configCommon
     * <p>
     * Intended for initialization of classes/constants which are common to all legacy apps 
     * Provided as a convenience for small/new products and final values that should never change
     * For example, an average sized legacy BelraVel app will have exactly 1 type of loading spinner, 
     * it will always be located in the same spot, it will have a duration, a pause, etc. If you end up 
     * with many similar overloaded methods which are each assigned something else, it's better to 
     * initialize default values (often-used or changeable in future projects)
     */
    private static void configCommon() {

        /*
          Used for radio widget buttons
         */
        RadioService.APP_ICON_ID = R.drawable.app_icon;
        // The radio widget gets the app icon and stop icon ids, and the radio button listener gets
        // the refresh spin animation.
        RadioService.STOP_ICON_ID = R.drawable.icon_radio_stop;
        RadioButtonListener.RESOURCE_ID_RADIO_ANIMATION = R.anim.autorefresh_icon_spin;

        /*
          Used for rotating loading spinners
         */
        ProgressSpinner.RESOURCE_ID_ANIMATION = R.anim.progress_spinner_spin;

        /*
          Analytics
         */
        AnalyticsManager.ANALYTICS_ENABLED = true;
        // Analytics is switched on before configAnalytics fills in the resource ids and report
        // versions.
        configAnalytics();

        /*
          Titlebar
         */
        configTitlebar();

        // Turns the connection cache off for every request made through ConnectionFactory.
        ConnectionFactory.USE_CACHE = false;

        // configUserApplicationSettings later copies this 30000 ms value into AUTOUPDATE_PERIOD
        // when auto refresh is on, so this method must run first.
        AutoupdateManager.DEFAULT_PERIOD = 30000L;
    }

    /**
     * configStatsGroups
     * For Apps which use the shared features of the BelraVel library
     * but use specific resources which must be identified by the application's ContextConfig 
     */
    private static void configStatsGroups(Context context) {
        //Stats Group Header Row
        StatsGroupHeaderRow.RES_LAYOUT = R.layout.stats_group_header_row;
        // The header row gets separate layouts for ordinary and primary cells, plus ids for the
        // cell text and the ascending and descending sort markers.
        StatsGroupHeaderRow.RES_LAYOUT_CELL = R.layout.stats_group_header_value_cell;
        StatsGroupHeaderRow.RES_LAYOUT_PRIMARY_CELL = R.layout.stats_group_header_value_cell_primary;

        StatsGroupHeaderRow.RES_ID_CELL_TEXT = R.id.header_value_text;
        StatsGroupHeaderRow.RES_ID_COL_ASC = R.id.header_value_cell_ascend;
        StatsGroupHeaderRow.RES_ID_COL_DSC = R.id.header_value_cell_descend;

        StatsGroupHeaderRow.RES_DRAWABLE_SB_CELL_BG = R.drawable.table_header_sportsbet_state;

        // getDimension returns a float in pixels for this device, and the cast to int drops the
        // fraction. For example, 56.7 px becomes 56.
        StatsGroupHeaderRow.CELL_WIDTH = (int) context.getResources().getDimension(R.dimen.stats_group_table_column_width);
        StatsGroupHeaderRow.CELL_WIDTH_SB = (int) context.getResources().getDimension(R.dimen.stats_group_table_column_width_sb);
        StatsGroupHeaderRow.CELL_WIDTH_SMALL = (int) context.getResources().getDimension(R.dimen.stats_group_table_column_width_small);
        // CELL_WIDTH_SORTA_SMALL reads the same dimension as CELL_WIDTH, so the two widths are
        // equal.
        StatsGroupHeaderRow.CELL_WIDTH_SORTA_SMALL = (int) context.getResources().getDimension(R.dimen.stats_group_table_column_width);

        //Stats Group Stat Row
        StatsGroupStatRow.RES_LAYOUT = R.layout.stats_group_stat_row;
        StatsGroupStatRow.RES_LAYOUT_CELL = R.layout.stats_group_stat_value_cell;
        StatsGroupStatRow.RES_LAYOUT_CELL_SB = R.layout.stats_group_stat_value_cell_sb;
        StatsGroupStatRow.RES_LAYOUT_PRIMARY_CELL = R.layout.stats_group_stat_value_cell_primary;
        StatsGroupStatRow.RES_LAYOUT_PRIMARY_CELL_PLAYER_CARD = R.layout.stats_group_stat_value_cell_primary_player_card;

        StatsGroupStatRow.RES_ID_PLAYER_CARD_POSITION = R.id.stat_value_position;
        StatsGroupStatRow.RES_ID_CELL_TEXT_NORMAL = R.id.stat_value_text_normal;
        StatsGroupStatRow.RES_ID_CELL_TEXT_BOLD = R.id.stat_value_text_bold;
        StatsGroupStatRow.RES_ID_CELL_ICON = R.id.stat_value_icon;

        // The stat row widths use the same four dimension resources as the header row above, so
        // header and data columns line up.
        StatsGroupStatRow.CELL_WIDTH = (int) context.getResources().getDimension(R.dimen.stats_group_table_column_width);
        StatsGroupStatRow.CELL_WIDTH_SORTA_SMALL = (int) context.getResources().getDimension(R.dimen.stats_group_table_column_width);
        StatsGroupStatRow.CELL_WIDTH_SB = (int) context.getResources().getDimension(R.dimen.stats_group_table_column_width_sb);
        StatsGroupStatRow.CELL_WIDTH_SMALL = (int) context.getResources().getDimension(R.dimen.stats_group_table_column_width_small);

        // The selected-row colour is resolved to an actual colour value through ContextCompat, not
        // kept as a resource id.
        StatsGroupStatRow.setSelectedColor(ContextCompat.getColor(context, R.color.team_primary));

        // Each team id is turned into a logo URL with the ALT background, using LogoFactory, which
        // loadContextConfig initialises before this method runs.
        StatsGroupStatRow.LOGO_RESOLVER = new StatsGroupStatRow.LogoResolver() {
            @Override
            public String getLogoUrl(String team_id) {
                return LogoFactory.logoUrl(team_id, LogoFactory.BackgroundType.ALT);
            }
        };

        // The header row uses the StatsGroupStatRow.LogoResolver interface with the same
        // ALT-background lookup, so header and rows show the same logo for a team.
        StatsGroupHeaderRow.LOGO_RESOLVER = new StatsGroupStatRow.LogoResolver() {
            @Override
            public String getLogoUrl(String team_id) { return LogoFactory.logoUrl(team_id, LogoFactory.BackgroundType.ALT); }
        };
    }

    /**
     * configNavigationMenu
     * Navigation menu xml files may require synchronous app context to correctly register resources
     * This method defines those resources within the NavigationMenu Class variables</p>
     * @param context
     */
    public static void configNavigationMenu(Context context) {
        // "Legacy" navigation menu
        NavigationMenu.RESOURCE_ID_CONFIG_FILE = R.raw.navigation_menu;

        // Overlay navigation side menu
        SideNavigationMenu.RESOURCE_ID_CONFIG_FILE = R.raw.navigation_menu;
        // An APP_ID starting with "NCAA" selects menu XML version 0; any other id selects version
        // 1. This method therefore needs APP_ID to be set first.
        SideNavigationMenu.MENU_XML_VERSION = APP_ID.startsWith("NCAA") ? 0 : 1;
        // The side menu's layouts, view ids, backgrounds and text colours are all given as
        // resource ids. The menu inflates and looks up views with these values.
        SideNavigationMenu.RESOURCE_ID_LAYOUT_MENU = R.layout.navigation_side_menu_expandable;
        SideNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM = R.layout.navigation_side_menu_item;
        SideNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_HEADER = R.layout.navigation_side_menu_header;
        SideNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_DIVIDER = R.layout.navigation_side_menu_divider;
        SideNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_IMAGE = R.layout.navigation_side_menu_item_image;
        SideNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_TEAM_LOGO = R.layout.navigation_side_menu_item_team_logo;
        SideNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO = R.layout.navigation_side_menu_item_radio;
        SideNavigationMenu.RESOURCE_ID_LIST = R.id.nav_menu_list;
        SideNavigationMenu.RESOURCE_ID_MENU_LIST_ITEM_LABEL = R.id.nav_menu_list_item_name;
        SideNavigationMenu.RESOURCE_ID_MENU_LIST_ITEM_ICON = R.id.nav_menu_list_item_icon;
        SideNavigationMenu.RESOURCE_ID_MENU_LIST_ITEM_INDICATOR = R.id.nrl_nav_indicator;
        SideNavigationMenu.RESOURCE_ID_MENU_LIST_HEADER_IMAGE = R.id.nav_menu_list_header_image;
        SideNavigationMenu.RESOURCE_ID_MENU_LIST_HEADER_LABEL = R.id.nav_menu_list_header_label;
        SideNavigationMenu.RESOURCE_ID_IMAGE_VIEW = R.id.nav_side_menu_image;
        SideNavigationMenu.RESOURCE_ID_ITEM_BG_STATE = R.drawable.nav_panel_item_state;
        SideNavigationMenu.RESOURCE_ID_ITEM_BG_SELECTED = R.drawable.green_bg;
        SideNavigationMenu.RESOURCE_ID_TEXT_COLOR = com.belravel.nrl.R.color.nav_menu_text;
        SideNavigationMenu.RESOURCE_ID_TEXT_COLOR_SEL = com.belravel.nrl.R.color.nav_menu_text_sel;

        // The expandable menu adds parent and child item layouts and backgrounds, plus the
        // collapsed and expanded caret drawables that swap as a group opens.
        ExpandableNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_CHILD = R.layout.navigation_side_menu_item_child;
        ExpandableNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_PARENT = R.layout.navigation_side_menu_item_parent;
        ExpandableNavigationMenu.RESOURCE_ID_ITEM_PARENT_BG_STATE = R.drawable.nav_panel_item_parent_state;
        ExpandableNavigationMenu.RESOURCE_ID_ITEM_CHILD_BG_STATE = R.drawable.nav_panel_item_child_state;
        ExpandableNavigationMenu.RESOURCE_ID_ITEM_PARENT_BG_EXPANDED = R.drawable.nav_panel_item_expand;
        ExpandableNavigationMenu.RESOURCE_ID_ITEM_EXPAND_ICON = R.id.nav_menu_expand_icon;
        ExpandableNavigationMenu.RESOURCE_ID_EXPAND_ICON_COLLAPSED = R.drawable.icon_caret_nrl;
        ExpandableNavigationMenu.RESOURCE_ID_EXPAND_ICON_EXPANDED = R.drawable.icon_caret_down;
        ExpandableNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO_CHILD = R.layout.navigation_side_menu_item_radio_child;
        ExpandableNavigationMenu.RESOURCE_ID_RADIO_CHILD_ICON = R.id.radio_titlebar_button;

        // retrieving network config
        Log.w("XYZ", "configNavigationMenu");
        // The first call starts the background menu download; later calls only reset the resource
        // ids above.
        if (!updatedMenu) {
            updatedMenu = true;
            Log.w("XYZ", "loadMenuConfig called");

            loadMenuConfig(context);
        }
    }




    /**
     * configTitlebar
     * Configuration for the Titlebar Drawable Resources
     * </p>A Titlebar consists of a FrameLayout with titlebar icon buttons, and a View for the text Label.
     * The buttons by themselves are identical and do not need separate icons.
     * A button MUST have a nested ImageButton layout inside with the correct Resource ID
     */
    private static void configTitlebar() {

        // Assigned again at the end of this method with the same values.
        YinzToolbar.RESOURCE_LAYOUT_BUTTON_ICON = R.layout.button_icon_titlebar;
        YinzToolbar.RESOURCE_ID_BUTTON_ICON = R.id.view_button_titlebar_icon;

        // The centre and left slots are view ids, while the right and bottom slots are set from
        // layout resources.
        YinzToolbar.RESOURCE_ID_VIEW_CENTER = R.id.titlebar_view_center;
        YinzToolbar.RESOURCE_ID_VIEW_LEFT = R.id.titlebar_view_left;

        YinzToolbar.RESOURCE_ID_VIEW_RIGHT = R.layout.titlebar_icon_frame;
        YinzToolbar.RESOURCE_ID_VIEW_BOTTOM_RIGHT = R.layout.titlebar_icon_bottom_right_frame;
        YinzToolbar.RESOURCE_ID_VIEW_BOTTOM_LEFT = R.layout.titlebar_icon_bottom_left_frame;

        // Wide text buttons use their own layout, separate from the icon button layout.
        YinzToolbar.RESOURCE_LAYOUT_BUTTON_TEXT = R.layout.view_button_titlebar_wide;
        YinzToolbar.RESOURCE_LAYOUT_BUTTON_ICON = R.layout.button_icon_titlebar;
        YinzToolbar.RESOURCE_ID_BUTTON_ICON = R.id.view_button_titlebar_icon;
    }

    /**
     * configTitlebarContext
     * </p> An app context is required to properly register titlebar label lengths to device specs,
     * this method completes the configuration of the titlebar with the provided app context
     */
    private static void configTitlebarContext(Context context) {
        // 34 dp is one icon button and 68 dp is one wide button. 20 dp of padding is taken off
        // every label width.
        int button_width = UiUtils.pixelsFromDips(34, context);
        int button_width_multiple = UiUtils.pixelsFromDips(68, context);

        int padding = UiUtils.pixelsFromDips(20, context);
        // Each label width is the display width minus two buttons for each side in use, minus the
        // padding. For example, if 34 dp converts to 68 px, 20 dp to 40 px and DISPLAY_WIDTH is
        // 1080, one button gives 1080 - 136 - 40 = 904.
        Titlebar.LABEL_WIDTH_ONE_BUTTON = Config.DISPLAY_WIDTH - button_width * 2 -
                padding;
        // With the same numbers, two buttons per side gives 1080 - 272 - 40 = 768.
        Titlebar.LABEL_WIDTH_TWO_BUTTONS = Config.DISPLAY_WIDTH - button_width * 4 - padding;
        // The wide-button case uses 68 dp per side. At 136 px that also gives 1080 - 272 - 40 =
        // 768, the same as two icon buttons.
        Titlebar.LABEL_WIDTH_WIDE_BUTTON = Config.DISPLAY_WIDTH - button_width_multiple * 2 -
                padding;
    }

    private static void configYinzUniversalActivity(Context context) {

        // The splash, ad and spinner ids are fixed resource ids. The fade animations are looked up
        // by name through ResourceCache using this context.
        YinzUniversalActivity.RESOURCE_ID_SPLASH = R.id.yinz_tablet_activity_splash;
        YinzUniversalActivity.RESOURCE_ID_SECONDSPLASH = R.id.yinz_tablet_activity_secondsplash;
        YinzUniversalActivity.RESOURCE_ID_ANIMATION_FADE_IN = ResourceCache.retrieveAnimationResourceId(context, "splash_fade_in");
        YinzUniversalActivity.RESOURCE_ID_ANIMATION_FADE_OUT = ResourceCache.retrieveAnimationResourceId(context, "splash_fade_out");

        YinzUniversalActivity.RESOURCE_ID_AD_FRAME = R.id.yinz_universal_activity_ad_frame;
        YinzUniversalActivity.RESOURCE_ID_AD_VIEW = R.id.yinz_universal_activity_ad_view;

        // With the frame animation spinner off, the spinner frame and spinner ids below point at
        // the view to use.
        YinzUniversalActivity.USE_FRAME_ANIMATION_SPINNER = false;
        YinzUniversalActivity.RESOURCE_ID_SPINNER_FRAME = R.id.yinz_tablet_activity_spinner_frame;
        YinzUniversalActivity.RESOURCE_ID_SPINNER = R.id.yinz_tablet_activity_spinner;


        // Turns a navigation menu entry into an Intent without launching it. The caller decides
        // whether to start the result.
        YinzUniversalActivity.INTENT_RESOLVER = new YinzMenuActivity.NavigationMenuIntentResolver() {
            @Override
            public Intent intentForEntry(Context context, NavigationMenuEntry entry) {
                Intent intent = null;

                // An entry without a URL falls through and returns null, so callers must handle a
                // null Intent.
                if (entry.url != null) {
                    YCUrl yc_url = new YCUrl(entry.url);
                    // App-internal YC links are passed to YCUrlResolver with DO_NOT_LAUNCH, and
                    // its Intent is returned directly.
                    if (yc_url.isYCLink()) {
                        return YCUrlResolver.resolveUrl(yc_url, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
                    } else {
                        // Any other URL opens in WebActivity. WebConfigOptions carries the URL,
                        // the entry's alternate name and its two analytics keys, with wide
                        // viewport and overview mode turned on.
                        intent = new Intent(context, WebActivity.class);
                        WebConfigOptions options = new WebConfigOptions(entry.url, entry.alt_name, entry.analyticsMajor, entry.analyticsMinor);
                        options.wide_viewport = true;
                        options.overview_mode = true;
                        intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
                    }
                }

                return intent;
            }
        };
    }

    private static void configYinzFragment(Context context) {
        // The banner width is cast from a pixel float to int. The analytics strings are resolved
        // to text here rather than stored as ids.
        YinzFragment.BANNER_AD_WIDTH = (int) context.getResources().getDimension(R.dimen.banner_ad_width);
        YinzFragment.AD_WEB_ANALYTICS_RES_MAJOR_STRING = context.getResources().getString(R.string.analytics_res_major_ad_web);
        YinzFragment.AD_ANALYTICS_BAN_VIEW_RES_MAJOR_STRING = context.getResources().getString(R.string.analytics_res_major_ad_banner);


        // These are view ids inside the fragment layout where banner, image and web ads and the
        // sponsor header are placed.
        YinzFragment.RESOURCE_ID_AD_FRAME = R.id.banner_ad;
        YinzFragment.RESOURCE_ID_AD_IMAGE_VIEW = R.id.ad_view;
        YinzFragment.RESOURCE_ID_WEB_AD_VIEW = R.id.web_ad_view;
        YinzFragment.RESOURCE_ID_SPONSOR_IMAGE = R.id.activity_sponsor_header;
        YinzFragment.RESOURCE_STRING_EVENT_MINOR_AD = context.getResources().getString(R.string.analytics_event_minor_ad);
        YinzFragment.RESOURCE_STRING_RESOURCE_MAJOR_AD = context.getResources().getString(R.string.analytics_res_major_ad);
    }

    /**
     * configConnectionFactoryContext
     * Add OS, Carrier, and Version info to default parameters for this environment
     */
    private static void configConnectionFactoryContext(Context context) {

        // Every request through ConnectionFactory asks the server to close the connection, and
        // carries the OS, form factor, XML version and application name as default parameters.
        ConnectionFactory.DEFAULT_HEADERS.put("Connection", "close");
        ConnectionFactory.DEFAULT_PARAMETERS.put("os", "Android");
        // The form factor reflects the tablet flag set at the top of loadContextConfig: "tablet"
        // or "mobile".
        ConnectionFactory.DEFAULT_PARAMETERS.put("ff", BaseConfig.isTabletApp ? "tablet" : "mobile");
        ConnectionFactory.DEFAULT_PARAMETERS.put("version", context.getResources().getString(R.string.url_parameter_xml_version));
        ConnectionFactory.DEFAULT_PARAMETERS.put("application", context.getResources().getString(R.string.url_parameter_app));

        try {
            // The installed package's versionName is sent as app_version. If the package lookup
            // throws NameNotFoundException, an empty string is sent so the key is still present.
            ConnectionFactory.DEFAULT_PARAMETERS.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            DLog.e("Error getting package version", e);
            ConnectionFactory.DEFAULT_PARAMETERS.put("app_version", "");
        }
        // The carrier codes and name come from CarrierData, which loadContextConfig initialised
        // before this method runs.
        ConnectionFactory.DEFAULT_PARAMETERS.put("mnc", CarrierData.getMNC());
        ConnectionFactory.DEFAULT_PARAMETERS.put("mcc", CarrierData.getMCC());
        ConnectionFactory.DEFAULT_PARAMETERS.put("carrier", CarrierData.getCarrierString());

        // Display width and height are sent as decimal strings, for example "1080" and "1920".
        ConnectionFactory.DEFAULT_PARAMETERS.put("width", String.valueOf(BaseConfig.DISPLAY_WIDTH));
        ConnectionFactory.DEFAULT_PARAMETERS.put("height", String.valueOf(BaseConfig.DISPLAY_HEIGHT));

        // Plain HTTP is selected for connections made through ConnectionFactory.
        ConnectionFactory.USE_HTTPS = false;

        /**
         * Initialize default geo parameters if the app is configured to use them
         */
        if (BaseConfig.SERVER_GEO_REPORTING_ENABLED) {
            // This block runs only when configFromXml turned on server geo reporting. It seeds the
            // best location before any new fix arrives.
            DLog.v("INITIALIZING GEO PARAMS");
            /**
             * Check for location cache data, and load the most recent if it isn't expired
             */
            boolean expired = LocationCache.isExpired(context);
            // A cached fix that has not expired is reused with its latitude, longitude, accuracy
            // and fix time. The time is wrapped in a Calendar built from loc.getTime().
            if (!expired) {
                Location loc = LocationCache.retrieve(context);
                if (loc != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(loc.getTime());
                    BaseConfig.updateBestLocation(loc.getLatitude(), loc.getLongitude(), loc.getAccuracy(), cal);
                    DLog.v("Last Known Good Location: " + loc.getLatitude() + ", " + loc.getLongitude() + " (" + loc.getAccuracy() + ")");
                } else {
                    // If the cache is not expired but returns no location, the cache is cleared.
                    // The best location is then seeded with 0, 0, the fixed accuracy 100000000 and
                    // no time.
                    LocationCache.clear(context);
                    BaseConfig.updateBestLocation(0, 0, 100000000, null);
                }
            }else {
                // An expired cache is handled the same way as a missing fix: the cache is cleared
                // and the same seed values are used.
                LocationCache.clear(context);
                BaseConfig.updateBestLocation(0, 0, 100000000, null);
            }
        }
    }

    /**
     * configFonts Example of how to setup the YinzUniversalActivity for the customized font
     * library</p> This method configures the library fonts to be used in the application's TextView
     * elements. YinzFont library uses the TextView XML property to define which fonts
     * <p/>
     *
     * @param am
     */
    private static void configFonts(AssetManager am) {
        // The primary and title font sets are loaded from the same asset files. Bold and regular
        // use the RL2 files, while the two italic styles use the RLFont files.
        FontService.setPrimaryBold(Typeface.createFromAsset(am, "fonts/RL2-Bold.otf"));
        FontService.setPrimaryItalic(Typeface.createFromAsset(am, "fonts/RLFont-RegularItalic.otf"));
        FontService.setPrimaryBoldItalic(Typeface.createFromAsset(am, "fonts/RLFont-BoldItalic.otf"));
        FontService.setPrimaryRegular(Typeface.createFromAsset(am, "fonts/RL2-Regular.otf"));
        FontService.setTitleBold(Typeface.createFromAsset(am, "fonts/RL2-Bold.otf"));
        FontService.setTitleItalic(Typeface.createFromAsset(am, "fonts/RLFont-RegularItalic.otf"));
        FontService.setTitleBoldItalic(Typeface.createFromAsset(am, "fonts/RLFont-BoldItalic.otf"));
        FontService.setTitleRegular(Typeface.createFromAsset(am, "fonts/RL2-Regular.otf"));

        // Both the button and text view read their attributes from the FontTextView styleable
        // array. The numbers below are indices into that array.
        FontButton.ATTRS = FontTextView.ATTRS = R.styleable.FontTextView;
        FontTextView.ATTR_TEXT_STYLE = 0;
        FontButton.ATTR_TEXT_STYLE = 0;
        FontTextView.ATTR_USE_TYPE = 1;
    }

    private static void configGeoLocation(Context context) {
        // Location manager setup runs before configFromXml, which only sets flags and does not
        // start location updates itself.
        YinzLocationManager.init(context);
    }

    /**********************************************************************************************************************/
    /**********************************************************************************************************************/
    /*                                                   HELPER METHODS                                                   */
    /**********************************************************************************************************************/
    /**********************************************************************************************************************/

    private static void loadMenuConfig(final Context context) {
        // The fetch runs on a new thread so loadContextConfig does not wait on the network.
        // MENU_CONFIG_URL is read when the thread runs, after configFromXml has set it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The context captured here is used on the background thread to write the
                // preferences.
                loadConfigSync(Config.MENU_CONFIG_URL, context);
            }
        }).start();
    }

    /**
     * loadConfigSync
     * Fetches the menu config and stores it in the navigation menu preferences on success
     */
    private static void loadConfigSync(String url, Context context) {

        // A failed response stores nothing, so any menu config saved by an earlier run stays in
        // the preferences.
        Connection con = ConnectionFactory.getConnectionNoParameters(url);
        if (con.successfulResponse()) {
            DLog.v("Network menu loading: Data is valid, storing to prefs");
            // The response data is saved as one string under a fixed key in private preferences.
            // commit() writes synchronously, which is acceptable on this background thread.
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("Navigation Menu Prefs File", Activity.MODE_PRIVATE).edit();
            editor.putString("Navigation Menu Prefs Menu Config", new String(con.data));
            editor.commit();
        }
    }

    /**
     * Ad Service configuration
     */
    private static void configAds(Context context) {
        // GoogleCPTManager is initialised before the ad server settings are filled in.
        GoogleCPTManager.init(context);

        // The test ad server is chosen only when TEST_ENVIRONMENT is true; configFromXml has set
        // it to false before this runs.
        AdService.AD_SERVER_BASE_URL = TEST_ENVIRONMENT ? context.getResources().getString(R.string.ad_test_server_url) : context.getResources().getString(R.string.ad_server_url);
        // The app id resource is passed as the ad parameter, the same value loadContextConfig
        // stores in APP_ID.
        AdService.setParamValueAppId(context.getResources().getString(R.string.app_id));
        AdService.AD_SERVER_VERSION = context.getResources().getString(R.string.ad_server_version);

        try {
            // If the package lookup throws NameNotFoundException, the error is logged and
            // PARAM_VALUE_APP_VERSION is left as it was. The connection parameters above fall back
            // to an empty string instead.
            AdService.PARAM_VALUE_APP_VERSION = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DLog.e("Error getting package version", e);
        }
        // The ad service is started only after its base URL, app id, server version and app
        // version are set.
        AdService.loadService(context, 0);

        // The same ad site string is given to the menu activity, the fragment and AdAdapter.
        YinzMenuActivity.AD_NRL_SITE = "TEL.APP.ANDROID.NRL";
        YinzFragment.AD_NRL_SITE = "TEL.APP.ANDROID.NRL";

        //banner ads
        AdAdapter.RESOURCE_STRING_RESOURCE_MAJOR_AD = context.getResources().getString(R.string.analytics_res_major_ad);
        AdAdapter.RESOURCE_STRING_EVENT_MINOR_AD = context.getResources().getString(R.string.analytics_event_minor_ad);
        AdAdapter.BANNER_AD_WIDTH = (int) context.getResources().getDimension(R.dimen.banner_ad_width);
        AdAdapter.AD_WEB_ANALYTICS_RES_MAJOR_STRING = context.getResources().getString(R.string.analytics_res_major_ad_web);
        AdAdapter.AD_ANALYTICS_BAN_VIEW_RES_MAJOR_STRING = context.getResources().getString(R.string.analytics_res_major_ad_banner);
        AdAdapter.AD_NRL_SITE = "TEL.APP.ANDROID.NRL";


    }

    /**
     * configAnalytics
     * Points the AnalyticsManager at the analytics string resources and sets the report versions.
     */
    private static void configAnalytics() {
        // These are resource ids; AnalyticsManager resolves the actual strings later. The report
        // versions are fixed strings.
        AnalyticsManager.RES_STRING_APP_ID = R.string.analytics_app_name;
        AnalyticsManager.RES_STRING_URL_REPORT = R.string.analytics_url_report;
        AnalyticsManager.RES_STRING_GAN_ID = R.string.analytics_google_analytics_id;
        AnalyticsManager.REPORT_VERSION = "5";
        AnalyticsManager.CLIENT_ANALYTICS_VERSION = "6";
    }

    public static void addLocationPermissionPopUp(final Activity context) {
        // The dialog is kept in the static alertDialog so turnOffDialog can close it from
        // elsewhere. The activity is captured by the button listener.
        alertDialog = new AlertDialog.Builder(context)
                .setIcon(R.drawable.icon_location)
                .setTitle(context.getString(R.string.location_permission_popup_title))
                .setMessage(context.getString(R.string.location_permission_popup_description_android_11))
                .setPositiveButton(R.string.updating_settings, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Asks for background location with request code 3, which the activity
                        // receives in its permission result callback, and then closes the dialog.
                        ActivityCompat.requestPermissions(context,new String[]{ "android.permission.ACCESS_BACKGROUND_LOCATION" },3);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    // The field is cleared only if it still holds this dialog, so closing an older
                    // dialog does not clear a newer one.
                    public void onDismiss(DialogInterface dialog) {
                        if (alertDialog == dialog)
                            alertDialog = null;
                    }
                })
                .show();
    }

    /**
     * Holds the dialog currently shown by addLocationPermissionPopUp, or null. The dismiss
     * listener and turnOffDialog both reset it.
     */
    private static AlertDialog alertDialog = null;

    public static void turnOffDialog(){
        // The dialog is dismissed only if it is still showing; the field is set to null in every
        // case. Dismissing also fires the dismiss listener, which clears the same field.
        if(alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
        alertDialog = null;
    }
}
