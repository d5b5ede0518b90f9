package com.belravel.nrl.live.custom.venue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.util.config.Config;

/**
 * Activity for showing Venue specific registration detail
 */
public class InVenueRegistrationActivity extends YinzUniversalActivity implements ImageCache.ImageCacheListener {

    // Shared preferences file name
    public static final String PREFS_FILE_NAME = "InVenueRegistration activity shared preferences";

    // CONFIG NAME
    public static String CONFIG_FILE = "tdi_in_venue_config_1";

    // Flag if this device has registered for in-venue streaming
    public static boolean hasRegisteredInVenue = false;

    // Preferences key to get the last registered in-venue match
    public static final String PREFS_LAST_REGISTERED_MEDIA_ID = "Home activity shared prefs last registered id";

    // Preferences key to get the last in-venue streamed media id
    public static final String PREFS_LAST_IN_VENUE_MEDIA_ID = "Home activity shared prefs in venue media id";

    /**
     * Built from CONFIG_FILE in onCreate and handed to the fragment.
     */
    private InVenueConfig config;

    // Background image of the page
    private ImageView background;

    // Local reference to fragment
    private InVenueRegistrationFragment inVenueRegistrationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialise activity
        setContentView(R.layout.in_venue_registration_activity);

        // Bind vars
        background = (ImageView) findViewById(R.id.in_venue_registration_bg);

        /* INITIAL SETUP */

        Node configNode = ConfigLoader.retrieveConfig(CONFIG_FILE);
        config = new InVenueConfig(configNode); // Create a config object from the xml node

        DLog.v("CONFIG: " + config.backgroundUrlMobile + " || " + config.backgroundUrlTablet + " || " + config.instructionHtml + " || " + config.sponsorLogoUrl);

        // Only load remote image if it has not been loaded already
        String backgroundUrl = Config.isTabletApp ? config.backgroundUrlTablet : config.backgroundUrlMobile;

        // A cached bitmap is applied at once. Otherwise the download result arrives through
        // onImageRetreived on mainHandler.
        if (ImageCache.containsImageForUrl(backgroundUrl))
            format.formatImageView(background, ImageCache.cachedImageForUrl(backgroundUrl));
        else {
            DLog.v("Calling out to url: " + backgroundUrl);
            ImageCache.retreiveImage(mainHandler, backgroundUrl, this, null);
        }

        /* CREATE OR FETCH FRAGMENT */
        inVenueRegistrationFragment = (InVenueRegistrationFragment) getSupportFragmentManager().findFragmentByTag("InVenueRegFrag");
        // The fragment is looked up by tag, so an instance kept across recreation is reused rather
        // than duplicated.
        if (inVenueRegistrationFragment == null)
            inVenueRegistrationFragment = InVenueRegistrationFragment.newInstance();
        // The fragment's config field is static and is read in its onCreateView, so it must be set
        // before the transaction is committed.
        inVenueRegistrationFragment.config = config;

        /* SETUP PAGE - ATTACH FRAG */
        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        // The same tag is reused so that the lookup above finds this fragment next time.
        fr.replace(R.id.activity_frame, inVenueRegistrationFragment, "InVenueRegFrag");
        fr.commit();
    }

    @Override
    public void populateTitlebar() {
        super.populateTitlebar();

        titlebar.setTitle("IN-VENUE STREAMING");
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_in_venue_registration;
    }

    /**
     * Only the background is requested by this activity, so the url is not checked. A null bitmap
     * leaves the view unchanged.
     */
    @Override
    public void onImageRetreived(String url, Bitmap image, Object context) {
        // Image always retrieved from the background url
        if (image != null) {
            DLog.v("retrieved image for url: " + url);
            format.formatImageView(background, image);
        }
    }

    @Override
    protected boolean isTopLevelActivity() {
        return false;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.empty;
    }
}
