/*
 * Plays one media item in an embedded player and reports its playback to several analytics
 * services. The newInstance factories, or the saved state, supply the values that onCreate reads
 * into fields. Unless the item is still upcoming, onCreate also builds the player and its
 * streaming session managers. onActivityCreated then sets up the skin controller, pre-roll ads,
 * phone-call handling and a single player observer, and chooses how to get a media token. It
 * reaches playVideo either at once or after a 3000 ms interstitial image. The player reads the
 * token back through getTokenForEmbedCodes, and the lifecycle callbacks suspend, resume and
 * release it.
 */
package com.belravel.nrl.live.video;

import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;
import com.conviva.api.player.IClientMeasureInterface;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.velmenix.android.EmbedTokenGenerator;
import com.velmenix.android.EmbedTokenGeneratorCallback;
import com.velmenix.android.Environment;
import com.velmenix.android.VelmenixException;
import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.PlayerDomain;
import com.velmenix.android.configuration.Options;
import com.velmenix.android.imasdk.VelmenixIMAManager;
import com.velmenix.android.item.Stream;
import com.velmenix.android.item.Video;
import com.velmenix.android.notifications.BitrateChangedNotificationInfo;
import com.velmenix.android.skin.VelmenixSkinLayout;
import com.velmenix.android.skin.VelmenixSkinLayoutController;
import com.velmenix.android.skin.configuration.SkinOptions;
import com.squareup.picasso.Picasso;
import com.symetia.android.media.capabilities.CapabilityUtils;
import com.symetia.android.streaming.BroadcastSessionManager;
import com.symetia.android.streaming.StreamSessionManager;
import com.symetia.android.streaming.lteb.streamingsdk.splunk.SplunkSessionManager;
import com.symetia.android.streaming.lteb.streamingsdk.utils.VelmenixPlayerLifeCycleOwner;
import com.symetia.nrl.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.account.data.AnonymousLoginCredentials;
import com.belravel.nrl.live.activity.GeoFencedActivity;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.ConvivaManager;
import com.belravel.nrl.live.analytics.FacebookAppEventManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.custom.preview.PreviewManager;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.settings.environment.EnvironmentSettingsActivity;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;
import com.belravel.nrl.live.subscription.data.MediaToken;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.manager.YinzTokenAuthenticationManager;
import com.belravel.nrl.live.util.VideoUtils;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.video.utils.DDMMPlayerInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts one media item in an Velmenix player. The item is read from the arguments or the saved
 * state. When the item is an upcoming stream (COMING_UP or STARTING_SOON), only the countdown
 * overlay is shown, and no player, session managers or observers are created. Otherwise the
 * fragment builds the player, obtains a media token where one is needed, and plays the item. It
 * answers the player's token requests through getTokenForEmbedCodes and reports playback to the
 * analytics managers.
 */
public class VelmenixPlayerFragment extends YinzFragment  implements EmbedTokenGenerator, PreviewManager.PreviewListener, DefaultHardwareBackBtnHandler, IClientMeasureInterface, FullScreenListener {

    public static final String FRAGMENT_TAG = VelmenixPlayerFragment.class.getCanonicalName();
    public static final int LOADER_TYPE = VelmenixPlayerFragment.class.hashCode();

    private static final String TAG = "VelmenixPlayerFragment";

    /**
     * Key for the fullscreen flag in both the arguments and the saved state. Both factory paths
     * and onSaveInstanceState write it, and onCreate reads it back with false as the default.
     */
    public static final String ARG_IS_FULLSCREEN="Velmenix player frag arg is fullscreen";

    //Velmenix Player variables
    private String embedCode;
    /**
     * Alternate embed code. onCreate puts it into embedCode in place of the normal one, but only
     * when VideoUtils reports HEVC support and this value is non-empty. It is kept separately so
     * that it also goes into the saved state.
     */
    private String hevcEmbedCode;
    private String pcode;
    private String title;
    private String datePublished;
    private String token;
    private String mediaId;
    private String category;
    private String duration;
    /**
     * Position in milliseconds passed to player.play. For on-demand items, requestSuspendPlayer
     * and onPreviewFinished overwrite it with the current playhead, so the next play or load-error
     * retry starts there. Live items keep the value they were created with.
     */
    private int videoStart;
    private HashMap<String, String> doubleCLickMetaData = null;
    /**
     * A non-null map here is the only thing that turns Conviva reporting on in onCreate. The map
     * is filled only when the arguments or saved state contain the Conviva key.
     */
    private HashMap<String, String> convivaMetaData = null;
    private EnvironmentSettingsActivity.Server server;
    /**
     * Filled only by retrieveDynamicFilters, as a one-element list that holds the whole resource
     * string. It stays null when the host is not a YinzUniversalActivity, and
     * generateVelmenixOptions passes it on for on-demand items even then.
     */
    private List<String> dynamicFilters;

    //Track whether we are playing a live event.
    private boolean isLive = false;
    private boolean isExclusive = false;
    private boolean inVenue = false;
    private boolean isPreview = false;
    private boolean isFullscreen = false;
    private boolean fromArticlePage = false;
    /**
     * Playback-phase flags written only by the player observer. wasPaused decides whether an
     * on-demand resume sends Media.play. wasPlaying decides whether a pause sends the Nielsen
     * stop. firstTimeFlag separates the first PLAYING state from later ones.
     */
    private boolean wasPaused = false;
    private boolean wasPlaying = false;
    private boolean firstTimeFlag = true;
    /**
     * Each milestone flag lets its Firebase completion event fire at most once per fragment
     * instance. The higher milestones also set the lower flags when they fire.
     */
    private boolean was25perc = false;
    private boolean was50perc = false;
    private boolean was75perc = false;

    /**
     * Lifecycle owner whose lifecycle is handed to the broadcast, stream and Splunk session
     * managers. It is also registered as a player observer, and onDestroy ends it. All four
     * objects stay null for upcoming items.
     */
    private VelmenixPlayerLifeCycleOwner ooyalPlayerLifeCycleOwner;
    private StreamSessionManager streamSessionManager;
    private SplunkSessionManager splunkSessionManager;
    private BroadcastSessionManager broadcastSessionManager;

    /* Velmenix UI Config */
    private VelmenixSkinLayout layout;
    private VelmenixSkinLayoutController layoutController;
    private Options options;

    /**
     * Holds observers passed to addObserver while player was still null. onActivityCreated
     * attaches them once the player exists.
     */
    private ArrayList<Observer> observers;

    /* Velmenix Player */
    private VelmenixPlayer player;

    /* Preview timer UI */
    private View previewGroup;
    /**
     * Playhead in milliseconds at which preview time was last counted. On each timeChanged, the
     * difference between the new playhead and this value is added to the preview allowance used so
     * far.
     */
    private int currentTime;
    private TextView previewCountdown;

    private SubscriptionConfig config;

    private Boolean isSuspended = false;

    /**
     * Lets currentItemChanged refresh the Conviva metadata only on its first arrival that carries
     * a VelmenixNotification.
     */
    private boolean firstTimesessionReadyFlag = true;

    private HashMap<String, String> googleanalyticsMetaData = null;
    private MediaSettings tmAnalyticsTracking;
    /**
     * Set when playback is suspended or completes outside an ad. That path closes the Conviva
     * session, so the next PLAYING state must start a new one before reporting play.
     */
    private boolean restartFromEnd = false;

    /**
     * Optional title for the Facebook view event. When non-empty it is used in place of title.
     * Only the MediaItem factory stores it, and only when it is non-null.
     */
    private String gameTitleForFbReporting;
    /**
     * onCreate replaces this default with whatever the bundle holds, which may be null. A null or
     * POST value makes shouldShowOverlay false, so the item is treated as playable rather than
     * upcoming.
     */
    private MediaItem.TimestampType timeStampType = MediaItem.TimestampType.POST;
    private String overlayImageUrl;
    private View overlayContainer;
    private TextView overlayTextLeft;
    private TextView overlayTextRight;
    private ImageView overlayImageView;
    /**
     * A null or empty URL means no interstitial, so tryInsertInterstitialImage posts playVideo
     * with no delay. The Intent factory never sets it, so items launched that way fall back to the
     * getString default.
     */
    private String interstitialImageUrl = "";
    private View overlayCover;
    private TextView overlayTextBottom;
    /**
     * Scheduled start of an upcoming item. buildOverlayText calls getMillis on it, so it must be
     * non-null whenever timeStampType is COMING_UP or STARTING_SOON.
     */
    private DateTime dateObject;
    /**
     * Created on the first onStart of an in-venue item hosted by a GeoFencedActivity. Each later
     * onStart posts it to handler with a five-minute delay.
     */
    private GeoFencedActivity.InVenueLocationCheck inVenueCheck;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    /**
     * Kept so that a repeated onActivityCreated on a retained instance can remove the previous
     * observer before adding a new one. Only one such observer is then active on the player.
     */
    private Observer playerObserver;
    /**
     * Playhead saved whenever a stateChanged or bufferChanged notification finds the player
     * PLAYING. getPlayheadTime returns this saved value, not the live playhead.
     */
    private int lastTime;
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    /**
     * Time in milliseconds the interstitial image stays on screen before playVideo runs.
     */
    private static final long INTERSTITIAL_DELAY = 3000;
    /**
     * Threshold in milliseconds. When fewer than ten minutes remain before a STARTING_SOON item,
     * the countdown shows the not-started message instead of a minute count.
     */
    private static final long TEN_MINS = 10 * 60 * 1000L;

    /**
     * Shortcut for the Intent factory with fullscreen off.
     */
    public static VelmenixPlayerFragment newInstance(Intent intent) {
        return newInstance(intent, false);
    }

    /**
     * Copies the launching intent's extras into the arguments under the same keys. The three
     * metadata maps and the media token are copied only when present, so onCreate's containsKey
     * checks can tell them apart from absent ones. The fb title and the interstitial URL are not
     * copied, so onCreate reads null and an empty string for them.
     */
    public static VelmenixPlayerFragment newInstance(Intent intent, boolean isFullscreen) {
        VelmenixPlayerFragment velmenixPlayerFragment = new VelmenixPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Velmenix player activity extra embed code", intent.getStringExtra("Velmenix player activity extra embed code"));
        bundle.putString("Velmenix player activity hevc extra embed code",  intent.getStringExtra("Velmenix player activity hevc extra embed code"));
        bundle.putString("Velmenix player activity extra pcode", intent.getStringExtra("Velmenix player activity extra pcode"));
        bundle.putString("Velmenix player activity extra title", intent.getStringExtra("Velmenix player activity extra title"));
        bundle.putString("Velmenix player activity extra id", intent.getStringExtra("Velmenix player activity extra id"));
        bundle.putBoolean("Velmenix player activity extra is live", intent.getBooleanExtra("Velmenix player activity extra is live", false));
        bundle.putBoolean("Velmenix player activity extra is exclusive", intent.getBooleanExtra("Velmenix player activity extra is exclusive", false));
        bundle.putBoolean("Velmenix player activity extra preview mode", intent.getBooleanExtra("Velmenix player activity extra preview mode", false));
        bundle.putInt("Velmenix player activity extra video position", intent.getIntExtra("Velmenix player activity extra video position", 0));
        bundle.putBoolean("Velmenix player activity extra track in venue", intent.getBooleanExtra("Velmenix player activity extra track in venue", false));
        bundle.putBoolean(ARG_IS_FULLSCREEN, isFullscreen);

        bundle.putString("Velmenix player activity extra category", intent.getStringExtra("Velmenix player activity extra category"));
        bundle.putString("Velmenix player activity extra media length", intent.getStringExtra("Velmenix player activity extra media length"));
        bundle.putString("Velmenix player activity extra media item publish date", intent.getStringExtra("Velmenix player activity extra media item publish date"));
        bundle.putBoolean("Velmenix player activity extra from article", intent.getBooleanExtra("Velmenix player activity extra from article", false));

        bundle.putSerializable("Velmenix player activity extra media timestamptype", intent.getSerializableExtra("Velmenix player activity extra media timestamptype"));
        bundle.putSerializable("Velmenix player activity extra media date object", intent.getSerializableExtra("Velmenix player activity extra media date object"));
        bundle.putString("Velmenix player activity extra media image overlay", intent.getStringExtra("Velmenix player activity extra media image overlay"));

        if(intent.hasExtra("Velmenix player activity extra conviva metadata")){
            bundle.putSerializable("Velmenix player activity extra conviva metadata", intent.getSerializableExtra("Velmenix player activity extra conviva metadata"));
        }

        if(intent.hasExtra("Velmenix player activity extra double click metadata")){
            bundle.putSerializable("Velmenix player activity extra double click metadata", intent.getSerializableExtra("Velmenix player activity extra double click metadata"));
        }

        if(intent.hasExtra("Media activity extra google analytics metadata")){
            bundle.putSerializable("Media activity extra google analytics metadata", intent.getSerializableExtra("Media activity extra google analytics metadata"));
        }

        if(intent.hasExtra("Velmenix player activity extra media token")){
            bundle.putString("Velmenix player activity extra media token", intent.getStringExtra("Velmenix player activity extra media token"));
        }

        velmenixPlayerFragment.setArguments(bundle);
        // A retained instance keeps the player and every field across a configuration change, and
        // onCreate is not called again then. That is why onActivityCreated guards against creating
        // a second controller and a second observer.
        velmenixPlayerFragment.setRetainInstance(true);
        return velmenixPlayerFragment;
    }

    /**
     * Shortcut for the MediaItem factory with a start position of 0 and no article origin.
     */
    public static VelmenixPlayerFragment newInstance(MediaItem mediaItem, String title, Context context, boolean isFullscreen){
        return newInstance(mediaItem, title, 0, context, isFullscreen);
    }

    public static VelmenixPlayerFragment newInstance(MediaItem mediaItem, String title, int video_start, Context context, boolean isFullscreen){
        return newInstance(mediaItem, title, video_start, context, isFullscreen, false);
    }

    /**
     * Builds the arguments from a MediaItem. Unlike the Intent path, it also stores the
     * interstitial URL and the fb title. The preview flag is computed here by
     * PreviewManager.eligibleForPreview. It never stores a media token, so exclusive items get
     * theirs from the requests in onActivityCreated.
     */
    public static VelmenixPlayerFragment newInstance(MediaItem mediaItem, String title, int video_start, Context context, boolean isFullscreen, boolean fromArticle){
        VelmenixPlayerFragment velmenixPlayerFragment = new VelmenixPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Velmenix player activity extra embed code", mediaItem.video_id);
        bundle.putString("Velmenix player activity hevc extra embed code", mediaItem.hevcId);
        bundle.putString("Velmenix player activity extra pcode", mediaItem.pcode);
        bundle.putString("Velmenix player activity extra title", mediaItem.title);
        bundle.putString("Velmenix player activity extra id", mediaItem.id);
        if(title != null) {
            bundle.putString("Velmenix player activity extra fb title", title);
        }
        bundle.putString("Velmenix player activity extra category", mediaItem.category);
        bundle.putString("Velmenix player activity extra media length", mediaItem.duration);
        bundle.putString("Velmenix player activity extra media item publish date", mediaItem.date_formatted_numeric);

        bundle.putBoolean("Velmenix player activity extra is live", mediaItem.live_event);
        bundle.putBoolean("Velmenix player activity extra is exclusive", mediaItem.exclusive);

        bundle.putBoolean("Velmenix player activity extra preview mode", PreviewManager.eligibleForPreview(mediaItem, context));
        bundle.putInt("Velmenix player activity extra video position", video_start);
        bundle.putBoolean("Velmenix player activity extra track in venue", mediaItem.isVenueAuthorized);
        bundle.putBoolean(ARG_IS_FULLSCREEN, isFullscreen);
        bundle.putBoolean("Velmenix player activity extra from article", fromArticle);

        bundle.putSerializable("Velmenix player activity extra media timestamptype", mediaItem.getTimeStampType());
        bundle.putString("Velmenix player activity extra media image overlay", mediaItem.featureImageUrl);
        bundle.putSerializable("Velmenix player activity extra media date object", mediaItem.jodeDateTime);
        bundle.putString("Velmenix player activity extra media interstitial overlay", mediaItem.interstitialImageUrl);

        // mediaItem.metaData is read without a null check, so it must be non-null. Each of the
        // three maps is stored only if its key is present.
        if(mediaItem.metaData.containsKey("CONVIVA")){
            bundle.putSerializable("Velmenix player activity extra conviva metadata", mediaItem.metaData.get("CONVIVA"));
        }

        if(mediaItem.metaData.containsKey("DOUBLECLICK")){
            bundle.putSerializable("Velmenix player activity extra double click metadata", mediaItem.metaData.get("DOUBLECLICK"));
        }

        if(mediaItem.metaData.containsKey("GOOGLEANALYTICS")){
            bundle.putSerializable("Media activity extra google analytics metadata", mediaItem.metaData.get("GOOGLEANALYTICS"));
        }

        velmenixPlayerFragment.setArguments(bundle);
        velmenixPlayerFragment.setRetainInstance(true);
        return velmenixPlayerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // config supplies the client id used when a linked NRL account is refreshed for a preview
        // in onActivityCreated.
        config = Config.getSubscriptionConfig("");

		/* Setup Velmenix player */
        if(savedInstanceState == null) {
            Bundle b = getArguments();
            embedCode = b.getString("Velmenix player activity extra embed code");
            hevcEmbedCode = b.getString("Velmenix player activity hevc extra embed code");
            // The HEVC swap happens only in this branch. The saved state already holds the swapped
            // embedCode, so the restore branch does not repeat the check.
            if (VideoUtils.isHevcSupported() && !TextUtils.isEmpty(hevcEmbedCode)) {
                Log.v(TAG, "HEVC support(stream): yes");
                Log.v(TAG, "HEVC code:"+hevcEmbedCode+", embedCode:"+embedCode);
                embedCode = hevcEmbedCode;
            }
            pcode     = b.getString("Velmenix player activity extra pcode");
            title     = b.getString("Velmenix player activity extra title");
            mediaId   = b.getString("Velmenix player activity extra id");
            gameTitleForFbReporting = b.getString("Velmenix player activity extra fb title");
            isLive    = b.getBoolean("Velmenix player activity extra is live", false);
            isExclusive  = b.getBoolean("Velmenix player activity extra is exclusive", false);
            isPreview    = b.getBoolean("Velmenix player activity extra preview mode", false);
            videoStart   = b.getInt("Velmenix player activity extra video position", 0);
            inVenue      = b.getBoolean("Velmenix player activity extra track in venue", false);
            // Only the Intent factory can supply a token here. Otherwise token stays null until
            // one of the token responses in onActivityCreated fills it.
            token        = b.getString("Velmenix player activity extra media token", null);
            isFullscreen = b.getBoolean(ARG_IS_FULLSCREEN, false);

            category = b.getString("Velmenix player activity extra category", "");
            duration = b.getString("Velmenix player activity extra media length", "");
            datePublished = b.getString("Velmenix player activity extra media item publish date", "");
            fromArticlePage = b.getBoolean("Velmenix player activity extra from article", false);

            timeStampType = (MediaItem.TimestampType) b.getSerializable("Velmenix player activity extra media timestamptype");

            overlayImageUrl = b.getString("Velmenix player activity extra media image overlay");
            dateObject = (DateTime) b.getSerializable("Velmenix player activity extra media date object");

            // Read with an empty default, so a missing key gives an empty string rather than null.
            interstitialImageUrl = b.getString("Velmenix player activity extra media interstitial overlay", "");

            if(b.containsKey("Velmenix player activity extra conviva metadata")){
                convivaMetaData = (HashMap<String, String>) b.getSerializable("Velmenix player activity extra conviva metadata");
            }

            if(b.containsKey("Velmenix player activity extra double click metadata")){
                doubleCLickMetaData = (HashMap<String, String>) b.getSerializable("Velmenix player activity extra double click metadata");
            }

            if(b.containsKey("Media activity extra google analytics metadata")){
                googleanalyticsMetaData = (HashMap<String, String>) b.getSerializable("Media activity extra google analytics metadata");
            }
        }else{
            embedCode = savedInstanceState.getString("Velmenix player activity extra embed code");
            hevcEmbedCode = savedInstanceState.getString("Velmenix player activity hevc extra embed code");
            pcode     = savedInstanceState.getString("Velmenix player activity extra pcode");
            title     = savedInstanceState.getString("Velmenix player activity extra title");
            mediaId   = savedInstanceState.getString("Velmenix player activity extra id");
            gameTitleForFbReporting   = savedInstanceState.getString("Velmenix player activity extra fb title");
            isLive    = savedInstanceState.getBoolean("Velmenix player activity extra is live", false);
            isExclusive  = savedInstanceState.getBoolean("Velmenix player activity extra is exclusive", false);
            isPreview    = savedInstanceState.getBoolean("Velmenix player activity extra preview mode", false);
            videoStart   = savedInstanceState.getInt("Velmenix player activity extra video position", 0);
            inVenue      = savedInstanceState.getBoolean("Velmenix player activity extra track in venue", false);
            token        = savedInstanceState.getString("Velmenix player activity extra media token", null);
            isFullscreen = savedInstanceState.getBoolean(ARG_IS_FULLSCREEN, false);

            category = savedInstanceState.getString("Velmenix player activity extra category", "");
            duration = savedInstanceState.getString("Velmenix player activity extra media length", "");
            datePublished = savedInstanceState.getString("Velmenix player activity extra media item publish date", "");
            fromArticlePage = savedInstanceState.getBoolean("Velmenix player activity extra from article", false);

            timeStampType = (MediaItem.TimestampType) savedInstanceState.getSerializable("Velmenix player activity extra media timestamptype");
            overlayImageUrl = savedInstanceState.getString("Velmenix player activity extra media image overlay");
            dateObject = (DateTime) savedInstanceState.getSerializable("Velmenix player activity extra media date object");

            if(savedInstanceState.containsKey("Velmenix player activity extra conviva metadata")){
                convivaMetaData = (HashMap<String, String>) savedInstanceState.getSerializable("Velmenix player activity extra conviva metadata");
            }

            if(savedInstanceState.containsKey("Velmenix player activity extra double click metadata")){
                doubleCLickMetaData = (HashMap<String, String>) savedInstanceState.getSerializable("Velmenix player activity extra double click metadata");
            }

            if(savedInstanceState.containsKey("Media activity extra google analytics metadata")){
                googleanalyticsMetaData = (HashMap<String, String>) savedInstanceState.getSerializable("Media activity extra google analytics metadata");
            }
        }
        Log.v(TAG, "HEVC code 2:"+hevcEmbedCode+", embedCode:"+embedCode);

        Log.d("LIVE_CHECK", "onCreate() called with: savedInstanceState = [" + this.title + "]");

        // CONVIVA_ENABLED is a static field, so each new fragment overwrites the value the
        // previous one left. A missing Conviva map disables reporting for every later
        // ConvivaManager call.
        ConvivaManager.CONVIVA_ENABLED = convivaMetaData != null;
        if(!ConvivaManager.CONVIVA_ENABLED){
            DLog.v("CONVIVA", "Disabling Conviva because media item metadata is null");
        }

        //log a view for this media content in facebook
        FacebookAppEventManager.logEVENT_NAME_VIEWED_CONTENTEvent(AppEventsLogger.newLogger(getActivity()),
                mediaId, !TextUtils.isEmpty(gameTitleForFbReporting) ? gameTitleForFbReporting : title,
				"live");

        // Upcoming items skip everything below, so player and the session managers stay null.
        // Later callbacks then either return early on shouldShowOverlay or check player for null.
        if(!shouldShowOverlay()) {
            // This must run before generateVelmenixOptions, which reads dynamicFilters. It depends
            // on onAttach having stored a YinzUniversalActivity; otherwise dynamicFilters stays
            // null.
            retrieveDynamicFilters();
            // The lifecycle owner comes first because its lifecycle is passed to every session
            // manager. The broadcast manager must exist before the stream manager, which takes it
            // as its LTEB source. The stream manager must exist before the Splunk manager, which
            // is given both.
            ooyalPlayerLifeCycleOwner = new VelmenixPlayerLifeCycleOwner();
            broadcastSessionManager = new BroadcastSessionManager(getActivity().getApplicationContext(), ooyalPlayerLifeCycleOwner.getLifecycle());
            streamSessionManager = new StreamSessionManager.Builder()
                    .withCustomDataSource()
                    .withLifeCycle(ooyalPlayerLifeCycleOwner.getLifecycle())
                    .withLTEB(broadcastSessionManager, true).build();

            splunkSessionManager = new SplunkSessionManager.Builder(getActivity().getApplication())
                    .withMintApiKey("YOUR_MINT_API_KEY")
                    .withMintEnvironment("Release")
                    .withLifecyle(ooyalPlayerLifeCycleOwner.getLifecycle())
                    .withMiddlewareListener(broadcastSessionManager)
                    .withStreamSessionManager(streamSessionManager)
                    .withLocationServices()
                    .withVelmenixPlayer()
                    .withExoPlayerLogging()
                    .build();

            // The device capabilities are turned into JSON and then Base64-encoded with NO_WRAP.
            // This keeps the whole value on one line with no newline, so it fits in a single
            // player parameter.
            String capJson = CapabilityUtils.capabilitesToJson(CapabilityUtils.getCapabilities(getActivity()));
            String capJsonEncoded = null;
            try {
                // If UTF-8 encoding throws, capJsonEncoded stays null and the ddmm_device_param
                // entry is left out of playerParams rather than sent empty.
                capJsonEncoded = Base64.encodeToString(capJson.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
            }

            Map<String, String> playerParams = new HashMap<>();
            if (capJsonEncoded != null) {
                playerParams.put("ddmm_device_param", capJsonEncoded);
            }
            // options must exist before the player is built, because the constructor takes it. The
            // player also receives this fragment, which serves as its EmbedTokenGenerator.
            generateVelmenixOptions(playerParams);
            player = new VelmenixPlayer(pcode, new PlayerDomain(getString(R.string.velmenix_domain)), this, options);
            VelmenixPlayer.setEnvironment(Environment.EnvironmentType.PRODUCTION);

            // Registering the LTEB data source and the two lifecycle-related observers here means
            // they are in place before onActivityCreated adds the fragment's own observer and
            // before any item is loaded.
            player.registerDataSourceFactory(streamSessionManager.getLtebDataSourceFactory());
            player.addObserver(ooyalPlayerLifeCycleOwner);
            player.addObserver(splunkSessionManager.getPlayerObserver());
        }
    }

    /**
     * Shows the countdown state for an upcoming item: it loads the feature image, fills the texts
     * and hides the preview timer. It is called only from onCreateView after the overlay views
     * have been looked up. isAdded stops it on a fragment that is no longer attached.
     */
    private void showOverlay() {
        if (!isAdded()) {
            return;
        }
        Picasso.get()
                .load(overlayImageUrl)
                .into(overlayImageView);

        buildOverlayText();
        previewGroup.setVisibility(View.GONE);
    }

    /**
     * Picks the label and value from the gap between now and dateObject. Example: a STARTING_SOON
     * item 25 minutes away gets "LIVE IN" on the left and "25 MINUTES" on the right. The delayed
     * task below switches to the not-started message 15 minutes later. At 8 minutes to go, the
     * count is skipped and the not-started message shows at once.
     */
    private void buildOverlayText() {
        DateTime now = DateTime.now();
        // Midnight at the start of the day after tomorrow. Example: at 21:00 today, a start at
        // 19:30 tomorrow is not today but is before this moment, so it reads LIVE TOMORROW with a
        // time. A start two days away reads LIVE ON with a short date.
        DateTime afterTomorrow = now.plusDays(2).withTimeAtStartOfDay();
        long timeToGo = (dateObject.getMillis() - now.getMillis());
        String secondaryText = "";
        String info = "";
        if (timeStampType == MediaItem.TimestampType.STARTING_SOON) {
            if (timeToGo > TEN_MINS) {
                secondaryText = "LIVE IN ";
                // Integer division truncates toward zero. Example: 1,499,999 ms left gives 24
                // minutes, not 25.
                int minutes = (int) (timeToGo / (60 * 1000));
                info = minutes + (minutes == 1 ? " MINUTE" : " MINUTES");
            }
        } else if (timeStampType == MediaItem.TimestampType.COMING_UP) {
            // The full date is compared with today. Any other start before afterTomorrow is
            // labelled as tomorrow.
            if (dateObject.toLocalDate().equals(now.toLocalDate())) {
                secondaryText = "LIVE TODAY";
                info = DateFormatter.TIME_FORMATTER.format(dateObject.toDate());
            } else if (dateObject.isBefore(afterTomorrow)) {
                secondaryText = "LIVE TOMORROW";
                info = DateFormatter.TIME_FORMATTER.format(dateObject.toDate());
            } else {
                secondaryText = "LIVE ON";
                info = DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS_SMALL.format(dateObject.toDate());
            }
        }

        overlayTextLeft.setText(secondaryText);
        // This method runs only when shouldShowOverlay holds, so the else branch is the COMING_UP
        // case. It always puts the value in the bottom text and hides the right-hand text.
        if (timeStampType == MediaItem.TimestampType.STARTING_SOON) {
            if (timeToGo > TEN_MINS) {
                overlayTextRight.setText(info);
                overlayTextRight.setVisibility(View.VISIBLE);
                overlayTextBottom.setVisibility(View.GONE);
            } else {
                overlayTextLeft.setText(R.string.stream_not_started);
                overlayTextRight.setVisibility(View.GONE);
                overlayTextBottom.setVisibility(View.GONE);
            }
        } else {
            overlayTextBottom.setText(info);
            overlayTextBottom.setVisibility(View.VISIBLE);
            overlayTextRight.setVisibility(View.GONE);
        }

        // The switch to the not-started message is scheduled ten minutes before the start,
        // whatever the type. For a start several days away the task stays pending that long,
        // unless onStop clears handler first.
        handler.postDelayed(() -> {
            overlayTextLeft.setText(R.string.stream_not_started);
            overlayTextRight.setVisibility(View.GONE);
            overlayTextBottom.setVisibility(View.GONE);
        }, timeToGo - TEN_MINS);
    }

    /**
     * Only these two timestamp types count as upcoming. Any other value, including null, makes the
     * fragment build and play the player.
     */
    private boolean shouldShowOverlay() {
        return timeStampType == MediaItem.TimestampType.COMING_UP || timeStampType == MediaItem.TimestampType.STARTING_SOON;
    }

    /**
     * With an interstitial URL, the image is posted at once and playVideo follows 3000 ms later.
     * Otherwise playVideo is posted with no delay. Because both are posted to handler, onStop's
     * clearing of handler also cancels a pending start.
     */
    private void tryInsertInterstitialImage() {
        long delay = 0;
        if(!TextUtils.isEmpty(interstitialImageUrl)) {
            delay = INTERSTITIAL_DELAY;
            handler.post(this::showInterstitialImage);
        }
        handler.postDelayed(this::playVideo, delay);
    }

    /**
     * Reuses the countdown overlay's container and image view. It hides the three texts and the
     * cover so that only the image shows, until playVideo hides the container again.
     */
    private void showInterstitialImage() {
        Log.d(TAG, "Showing Interstitial image");
        Picasso.get()
                .load(interstitialImageUrl)
                .into(overlayImageView);

        overlayTextLeft.setVisibility(View.GONE);
        overlayTextRight.setVisibility(View.GONE);
        overlayTextBottom.setVisibility(View.GONE);
        overlayCover.setVisibility(View.GONE);
        overlayImageView.setVisibility(View.VISIBLE);
        overlayContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Called at the start of every playVideo, whether or not an interstitial was shown.
     */
    private void hideInterstitialImage() {
        Log.d(TAG, "Hiding Interstitial image");
        overlayContainer.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        /* Preview Timer when isPreview is true */
        previewGroup = (View) v.findViewById(R.id.velmenix_player_preview_group);
        // previewCountdown is looked up only in preview mode. The observer touches it only when
        // shouldUpdatePreviewTimer holds, and that requires isPreview. The listener set here makes
        // PreviewManager call onPreviewFinished when the allowance runs out.
        if(isPreview){
            previewGroup.setVisibility(View.VISIBLE);
            previewCountdown = (TextView) v.findViewById(R.id.velmenix_player_preview_timer);
            previewCountdown.setText(PreviewManager.getPreviewTimeRemaining());
            currentTime = videoStart; //get the time the user is starting the video. We don't want to count the seek on startup into the preview timer
            PreviewManager.setPreviewListener(this);
        }else {
            previewGroup.setVisibility(View.GONE);
        }

        layout = (VelmenixSkinLayout) v.findViewById(R.id.velmenix_player_video);
        overlayImageView = (ImageView) v.findViewById(R.id.overlay_image);
        overlayContainer = v.findViewById(R.id.overlay_container);
        overlayTextLeft = (TextView) v.findViewById(R.id.overlay_text);
        overlayTextRight = (TextView) v.findViewById(R.id.overlay_text_right);
        overlayTextBottom = (TextView) v.findViewById(R.id.overlay_text_bottom);

        overlayTextLeft.setTypeface(FontService.HeeboMedium(getActivity()));
        overlayTextRight.setTypeface(FontService.HeeboExtraBold(getActivity()));
        overlayTextBottom.setTypeface(FontService.HeeboExtraBold(getActivity()));
        overlayCover = v.findViewById(R.id.overlaycover);
        // Playable items hide the overlay container straight away. It reappears only if
        // showInterstitialImage runs before playback.
        if (shouldShowOverlay()) {
            showOverlay();
        } else {
            overlayContainer.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (telephonyManager != null && phoneStateListener != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    private YinzUniversalActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(!(activity instanceof YinzUniversalActivity)) {
            Log.e(TAG, "Container needs to extend YinzUniversalActivity");
            return;
        }
        this.activity = (YinzUniversalActivity) activity;
    }

    /**
     * The server comes from the environment settings preferences and defaults to PROD when nothing
     * is stored. PROD reads the production filter string and any other server reads the test one.
     * A stored name that is not a Server constant makes valueOf throw IllegalArgumentException.
     */
    private void retrieveDynamicFilters() {
        if(activity != null) {
            SharedPreferences prefs = activity.getSharedPreferences("Environment Settings Preferences Filename", Activity.MODE_PRIVATE);
            server = EnvironmentSettingsActivity.Server.valueOf(prefs.getString("Environment Settings Preference Server", EnvironmentSettingsActivity.Server.PROD.name()));

            dynamicFilters = Arrays.asList((server.equals(EnvironmentSettingsActivity.Server.PROD))? activity.getResources().getString(R.string.velmenix_dynamic_filters) : activity.getResources().getString(R.string.velmenix_dynamic_filters_test));
        }
    }

    /**
     * Both variants use ExoPlayer, hide ad controls and the promo image, bypass pcode matching and
     * carry the encoded device parameters. Only on-demand items also pass dynamicFilters.
     */
    private void generateVelmenixOptions(Map<String, String> params) {
        if (isLive) {
            DLog.v("Disabling dynamic filters for live stream broadcast");
            options = new Options.Builder().setUseExoPlayer(true).setShowAdsControls(false).setShowPromoImage(false)
                    .setBypassPCodeMatching(true)
                    .setPlayerInfo(new DDMMPlayerInfo(params))
                    .build();
        } else {
            options = new Options.Builder().setUseExoPlayer(true).setShowAdsControls(false).setShowPromoImage(false)
                    .setBypassPCodeMatching(true)
                    .setPlayerInfo(new DDMMPlayerInfo(params))
                    .setDynamicFilters(dynamicFilters).build();
        }
    }

    private void removeExternalObservers() {
        if (observers != null) {
            if (player != null) {
                for (Observer observer : observers) {
                    player.deleteObserver(observer);
                }
            }
            observers.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a host activity nothing is wired, so neither the observer nor playback is set
        // up.
        if (getActivity() == null) {
            Log.e(TAG, "getActivity null in onActivityCreated");
            return;
        }

        // Upcoming items stop here. They get no controller, no observer, no phone listener and no
        // token request.
        if(shouldShowOverlay()) {
            return;
        }

        // On a retained instance this method can run again after a configuration change. The
        // controller is created only on the first run, with the player built in onCreate.
        if (layoutController == null) {
            /* Setup the layout controller to control what is shown at each moment */
            JSONObject skinOverrides = getSkinOverrides();
            SkinOptions.Builder optionsBuilder = new SkinOptions.Builder();
            SkinOptions skinOptions = optionsBuilder.setSkinOverrides(skinOverrides).build();
            layoutController = new VelmenixSkinLayoutController(activity.getApplication(), layout, player, skinOptions);
        }
        // Observers that addObserver queued before the player existed are attached here.
        if (observers != null) {
            for (Observer observer: observers){
                player.addObserver(observer);
            }
        }
        // Pre-roll ads are requested only for on-demand items, and only for users who are neither
        // Symetia customers nor Sports Pass holders.
        if (shouldShowPrerollAds()) {
            // The ad URL comes from a format resource filled with three arguments in order: the
            // ad-unit parameter for article or video, the embed code, and the encoded custom
            // parameters from getDoubleClickAdsParams.
            final VelmenixIMAManager imaManager = new VelmenixIMAManager(player, layout);
            String pre_roll_params = fromArticlePage ? getResources().getString(R.string.pre_roll_iu_param_article) : getResources().getString(R.string.pre_roll_iu_param_video);
            String iu = String.format(getResources().getString(R.string.pre_roll_ads_url_velmenix), pre_roll_params, embedCode, getDoubleClickAdsParams());
            imaManager.setAdUrlOverride(iu);
        }

        player.setActionAtEnd(VelmenixPlayer.ActionAtEnd.STOP);

        // suspend playback when the phone rings
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Only the ringing state suspends, and it shows no popup. Answering or ending the
                // call does not resume playback; resuming is left to onResume or
                // requestResumePlayer.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    requestSuspendPlayer(getActivity(), false);
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // The listener is kept in a field so that onDetach can unregister it with LISTEN_NONE.
        telephonyManager = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        isLandscapeOrientation();

		/* Listen to player notifications */
        if (playerObserver != null) player.deleteObserver(playerObserver);
        // This observer turns notifications into analytics, preview accounting, screen-lock
        // changes and error handling. It reads the player's state after every notification, so
        // several of the checks below can act on the same notification.
        player.addObserver(playerObserver = new Observer() {
            @Override
            public void update(Observable observable, Object arg) {
                // onDestroy sets player to null, so notifications that arrive after that are
                // ignored.
                if (player == null) return;

                // A live item that is playing while more than one display is attached is suspended
                // and the user is told. Pressing OK closes the player only when the host is a
                // GarreMexActivity.
                if (isLive && checkMirroring() && player.getState() == VelmenixPlayer.State.PLAYING) {
                    Log.d("casted", "shut him down");

                    if (player != null)
                        player.suspend();

                    Popup.actionPopup(getActivity(), "External display not allowed", "External display is not allowed for this video.", new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = getActivity();
                            if (activity instanceof GarreMexActivity) {
                                ((GarreMexActivity) activity).closeVideoPlayer();
                            }
                        }
                    }, "OK");
                }

                // getNameOrUnknown is used so that a null arg still yields a name, which keeps the
                // equals checks below from failing.
                String name = VelmenixNotification.getNameOrUnknown(arg);

                // The blocks run in order on the same notification. Example: if the first check
                // finds the playhead at 80%, the 25, 50 and 75 events are each sent once, in that
                // order.
                if (player.getPlayheadPercentage() >= 25 && !was25perc) {
                    Bundle params = new Bundle();
                    params.putString("topic", category);
                    params.putString("name", title);
                    params.putString("publish_date", datePublished);
                    params.putString("video_duration", duration);
                    params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));

                    FirebaseManager.reportMedia("video_completion_25", params, googleanalyticsMetaData);
                    was25perc = true;
                }

                if (player.getPlayheadPercentage() >= 50 && !was50perc) {
                    Bundle params = new Bundle();
                    params.putString("topic", category);
                    params.putString("name", title);
                    params.putString("publish_date", datePublished);
                    params.putString("video_duration", duration);
                    params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));

                    FirebaseManager.reportMedia("video_completion_50", params, googleanalyticsMetaData);
                    was50perc = true;
                    was25perc = true;
                }

                if (player.getPlayheadPercentage() >= 75 && !was75perc) {
                    Bundle params = new Bundle();
                    params.putString("topic", category);
                    params.putString("name", title);
                    params.putString("publish_date", datePublished);
                    params.putString("video_duration", duration);
                    params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));

                    FirebaseManager.reportMedia("video_completion_75", params, googleanalyticsMetaData);
                    was50perc = true;
                    was25perc = true;
                    was75perc = true;
                }

                /* Update the preview timer; after a seek or buffering only resync the current time */
                if (arg != null && shouldUpdatePreviewTimer()){
                    // Example: with currentTime at 10,000 ms, a timeChanged at 11,200 ms while
                    // playing adds 1,200 ms to the preview and moves the baseline to 11,200. A
                    // seek only moves the baseline, so time jumped over is not charged.
                    if (name.equals("seekCompleted")
                            || name.equals("bufferingCompleted") ){
                        currentTime = Math.max(0, player.getPlayheadTime());
                    }else if (name.equals("timeChanged")) {
                        if(player.getState() == VelmenixPlayer.State.PLAYING) {
                            int newTime = Math.max(0, player.getPlayheadTime());
                            previewCountdown.setText(PreviewManager.addTimeElapsed(newTime - currentTime));
                            currentTime = newTime;
                        }
                    }
                }else{
                    Log.v(TAG, "Not updating preview timer");
                }

                if(name.equals("seekStarted")){
                    ConvivaManager.reportSeekStart(player.getPlayheadTime());
                }
                if(name.equals("seekCompleted")){
                    ConvivaManager.reportSeekEnd();
                }
                // Both this and the first currentItemChanged refresh the Conviva metadata with the
                // stream URL, the bitrate from the notification divided by 1000, and the duration.
                if(name.equals("bitrateChanged") && arg != null && arg instanceof VelmenixNotification) {
                    ConvivaManager.updateMetaData(isLive, getStreamUrl(), getBitrate((VelmenixNotification) arg), player.getDuration());
                }
                if (name.equals("currentItemChanged")) {
                    if (firstTimesessionReadyFlag && arg != null && arg instanceof VelmenixNotification) {
                        ConvivaManager.updateMetaData(isLive, getStreamUrl(), getBitrate((VelmenixNotification) arg), player.getDuration());
                        firstTimesessionReadyFlag = false;
                    }
                }

                // Ad start and completion go to Firebase with the same item parameters as the
                // content events. The playhead is given in whole seconds.
                if(name.equals("adStarted")){

                    Bundle params = new Bundle();
                    params.putString("topic", category);
                    params.putString("name", title);
                    params.putString("publish_date", datePublished);
                    params.putString("video_duration", duration);
                    params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));

                    Log.e(TAG,"AD_STARTED:" +player.getCurrentItem().getEmbedCode()+player.getCurrentItem().getAssetPCode()+player.getCurrentItem().getExternalId()+player.getCurrentItem().getAds().size());

                    FirebaseManager.reportMedia("video_ad_started", params, googleanalyticsMetaData);

                }

                if(name.equals("adCompleted")){

                    Bundle params = new Bundle();
                    params.putString("topic", category);
                    params.putString("name", title);
                    params.putString("publish_date", datePublished);
                    params.putString("video_duration", duration);
                    params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));

                    FirebaseManager.reportMedia("video_ad_completion", params, googleanalyticsMetaData);

                    Log.e(TAG,"AD_ENDED:" +player.getCurrentItem().getEmbedCode()+player.getCurrentItem().getAssetPCode()+player.getCurrentItem().getExternalId()+player.getCurrentItem().getAds().size());

                }
                // Only stateChanged and bufferChanged notifications reach the state reporting in
                // this block. The PLAYING and ERROR checks after it run on every notification.
                if (name.equals("stateChanged") || name.equals("bufferChanged")) {
                    if (player.getState() == VelmenixPlayer.State.LOADING) {
                        ConvivaManager.reportBuffering();
                    }

                    // Entering PLAYING keeps the screen on and saves the playhead that
                    // getPlayheadTime will report.
                    if (player.getState() == VelmenixPlayer.State.PLAYING){
                        setScreenLockedOn(true);
                        lastTime = player.getPlayheadTime();
                        //log a view for this video-id
                        if(firstTimeFlag) {
                            // The first PLAYING state reports video_start, and every later one
                            // reports video_resume.
                            Bundle params = new Bundle();
                            params.putString("topic", category);
                            params.putString("name", title);
                            params.putString("publish_date", datePublished);
                            params.putString("video_duration", duration);
                            params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));
                            FirebaseManager.reportMedia("video_start", params, googleanalyticsMetaData);
                        }else{
                            Bundle params = new Bundle();
                            params.putString("topic", category);
                            params.putString("name", title);
                            params.putString("publish_date", datePublished);
                            params.putString("video_duration", duration);
                            params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));

                            FirebaseManager.reportMedia("video_resume", params, googleanalyticsMetaData);
                        }
                        // For on-demand items, the first PLAYING opens an Adobe media session with
                        // the duration in seconds and starts it at the playhead. Later plays send
                        // Media.play only after a recorded pause. Live items use the
                        // TMAnalyticsManager calls instead.
                        if(TMAnalyticsManager.OMNITURE_ENABLED) {
                            if (firstTimeFlag) {
                                if (isLive) {
                                    TMAnalyticsManager.reportLiveVideoStartEvent(title, player.getDuration());
                                } else {
                                    tmAnalyticsTracking = TMMobile.tmConfigureVODTracking(title, player.getDuration() / 1000, "Velmenix", "0");
                                    Media.open(tmAnalyticsTracking, new Media.MediaCallback() {
                                        @Override
                                        public void call(Object param) {
                                        }
                                    });
                                    Media.play(title, player.getPlayheadTime() / 1000);
                                }
                            } else {
                                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                    if (isLive) {
                                        TMAnalyticsManager.reportLiveVideoPlay(title, player.getPlayheadTime());
                                    } else {
                                        if (wasPaused) {
                                            Media.play(title, player.getPlayheadTime() / 1000);
                                        }
                                    }
                                }
                            }
                        }
                        // The first play sends the embed code and the duration in seconds. After
                        // that, live items send a live playhead update and on-demand items send
                        // the playhead in seconds.
                        if(NielsenAnalyticsManager.NIELSEN_ENABLED) {
                            if (firstTimeFlag) {
                                NielsenAnalyticsManager.reportVideoPlay(embedCode);
                                NielsenAnalyticsManager.reportVideoMetaData(title, player.getDuration() / 1000);
                            } else if(isLive) {
                                NielsenAnalyticsManager.reportLiveVideoPlayheadUpdate();
                            } else {
                                NielsenAnalyticsManager.reportPlayheadUpdate(player.getPlayheadTime() / 1000);
                            }
                        }

                        // restartFromEnd means the previous session was closed at suspend or
                        // completion, so a new Conviva session starts before play is reported.
                        if (restartFromEnd) {
                            ConvivaManager.startSession();
                        }

                        ConvivaManager.reportPlay();
                        firstTimeFlag = false;
                        wasPaused = false;
                        wasPlaying = true;

                        restartFromEnd = false;
                        //hide on playing
                        if (activity != null && isLandscapeOrientation()) {
                            hideTitlebar(activity);
                            hideBottomTab(activity);
                        }
                    }

                    // A pause is reported to Firebase, Adobe or TMAnalyticsManager, and Conviva.
                    // The Nielsen stop is sent only when the previous state recorded was PLAYING,
                    // so two pauses in a row send it once.
                    if (player.getState() == VelmenixPlayer.State.PAUSED){
                        if (activity != null && isLandscapeOrientation()) {
                            hideTitlebar(activity);
                            hideBottomTab(activity);
                        }

                        Bundle params = new Bundle();
                        params.putString("topic", category);
                        params.putString("name", title);
                        params.putString("publish_date", datePublished);
                        params.putString("video_duration", duration);
                        params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));

                        FirebaseManager.reportMedia("video_pause", params, googleanalyticsMetaData);
                        if(TMAnalyticsManager.OMNITURE_ENABLED) {
                            if(isLive) {
                                TMAnalyticsManager.reportLiveVideoStop(title, player.getPlayheadTime());
                            } else {
                                Media.stop(title, player.getPlayheadTime() / 1000);
                            }
                        }
                        if(NielsenAnalyticsManager.NIELSEN_ENABLED) {
                            if(wasPlaying)
                            NielsenAnalyticsManager.reportVideoStop();
                        }

                        ConvivaManager.reportPause();
                        wasPaused = true;
                        wasPlaying = false;
                    }

                    // SUSPENDED is reported as video_termination and COMPLETED as
                    // video_completion_100, even while an ad is playing. The session-closing step
                    // below checks for ads.
                    if (player.getState() == VelmenixPlayer.State.SUSPENDED) {
                        Bundle params = new Bundle();
                        params.putString("topic", category);
                        params.putString("name", title);
                        params.putString("publish_date", datePublished);
                        params.putString("video_duration", duration);
                        params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));

                        FirebaseManager.reportMedia("video_termination", params, googleanalyticsMetaData);
                    }

                    if (player.getState() == VelmenixPlayer.State.COMPLETED) {
                        Bundle params = new Bundle();
                        params.putString("topic", category);
                        params.putString("name", title);
                        params.putString("publish_date", datePublished);
                        params.putString("video_duration", duration);
                        params.putString("timestamp", Integer.toString(player.getPlayheadTime() / 1000));

                        FirebaseManager.reportMedia("video_completion_100", params, googleanalyticsMetaData);
                    }

                    //verify that we aren't just between videos
                    if ((player.getState() == VelmenixPlayer.State.SUSPENDED || player.getState() == VelmenixPlayer.State.COMPLETED)
                            && !player.isAdPlaying()) {
                        // Reached only when suspended or completed with no ad playing, so the end
                        // of an ad does not close the content session. Setting restartFromEnd here
                        // makes the next PLAYING open a fresh Conviva session.
                        if(TMAnalyticsManager.OMNITURE_ENABLED) {
                            if(isLive) {
                                TMAnalyticsManager.reportLiveVideoEndEvent(title);
                            } else {
                                Media.complete(title, player.getPlayheadTime() / 1000);
                            }
                        }

                        ConvivaManager.reportStopped();
                        ConvivaManager.closeSession();

                        restartFromEnd = true;
                        if (activity != null && isLandscapeOrientation()){
                            hideTitlebar(activity);
                            hideBottomTab(activity);
                        }
                        setScreenLockedOn(false, activity);
                    }
                }

                // Conviva gets a play report on every notification that finds the player PLAYING,
                // not only on state changes.
                if(player.getState() == VelmenixPlayer.State.PLAYING) {
                    ConvivaManager.reportPlay();
                }

                // Errors whose text contains "Load error:" schedule a replay from videoStart after
                // one second, but only if a network is connected then. The concurrent-stream error
                // has its own popup. Four codes are skipped without a message, and any other error
                // shows its text.
                if (player.getState() == VelmenixPlayer.State.ERROR){
                    if (activity != null) {
                        if (player.getError() != null) {
                            if (player.getError().toString().contains("Load error:")) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        Log.d("Velmenix Error", " trying to replay video isNetworkAvailable : "+isNetworkAvailable());
                                        if(isNetworkAvailable()) {
                                            player.play(videoStart);
                                        }
                                    }
                                }, 1000);

                            } else if (player.getError().getCode() == VelmenixException.VelmenixErrorCode.ERROR_DEVICE_CONCURRENT_STREAMS) {
                                Popup.popup(activity, "Stream limit reached", "There are more than two streams being watched on your subscription. Please stop playing one and try again later.");
                            } else if (player.getError().getCode() == VelmenixException.VelmenixErrorCode.ERROR_ADVERTISING_ID_FAILURE
                                    || player.getError().getCode() == VelmenixException.VelmenixErrorCode.ERROR_DISCOVERY_GET_FAILURE
                                    || player.getError().getCode() == VelmenixException.VelmenixErrorCode.ERROR_DISCOVERY_POST_FAILURE
                                    || player.getError().getCode() == VelmenixException.VelmenixErrorCode.ERROR_UNKNOWN) {
                                //do nothing
                            } else {
                                Popup.popup(activity, "Something went wrong", "There was an error with playing the video. Please try again later.\nError: " + player.getError().toString());
                            }
                        }
                    }
                    if (activity != null){
                        if (isLandscapeOrientation()){
                            hideTitlebar(activity);
                            hideBottomTab(activity);
                        }
                    }
                    DLog.v("Velmenix player error: " + player.getError());

                    // Conviva is stopped, given the error message and closed on every ERROR
                    // notification, including ones that scheduled a replay. The screen lock is
                    // released as well.
                    ConvivaManager.reportStopped();
                    ConvivaManager.reportError(player.getError() != null ? player.getError().getMessage(): "Unknown Error");
                    ConvivaManager.closeSession();
                    setScreenLockedOn(false, activity);
                }
            }
        });

        // The first matching case wins. An exclusive in-venue item with no token asks for a venue
        // token. An exclusive preview authenticates and then asks for a preview token. An
        // exclusive item for a subscriber, per isLivePassSubscriber, asks for a normal media
        // token. Anything else plays at once with whatever token it holds. Each valid response
        // stores the token before playback, so getTokenForEmbedCodes can return it.
        if (isExclusive && inVenue && (token == null || token.isEmpty())) {
            YinzTokenAuthenticationManager.getVenueMediaToken(activity, embedCode, new YinzTokenAuthenticationManager.MediaTokenResponseListener() {
                @Override
                public void onMediaTokenResponse(MediaToken mediaToken) {
                    Log.v("mis", "calling back to onVenueMediaTokenResponse()");
                    // An invalid venue token shows an error popup whose OK suspends the player.
                    // Playback is not started.
                    if (!mediaToken.isValid()) {
                        Log.v("VIDEO_TOKEN", "Token is not valid, and logging out: token id: "+ mediaToken.id);
                        Popup.actionPopup(activity, "Something went wrong", "There was an error with playing the video. Please try again later.\nError: Invalid Token", new Runnable() {
                            @Override
                            public void run() {
                                if (player != null)
                                    player.suspend();
                            }
                        }, "OK");
                        return;
                    }

                    token = mediaToken.token;
                    tryInsertInterstitialImage();
                }
            });
        } else if (isExclusive && isPreview) {
            // A linked NRL account is refreshed with its stored refresh token and the config
            // client id. Without one, an anonymous login needs a non-empty advertising id. If
            // neither is available, no request is made and this method does not reach playVideo.
            if (BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {
                BelravelAccountManager.authenticateUser(AuthenticationType.NRL, new BelravelAccountManager.AccountRequestListener() {

                    @Override
                    public void onSuccess(AccountRequestType accountRequestType, Object extra) {
                        Log.d("VIDEO_TOKEN", "NRL acc onSuccess() called with: type = [" + accountRequestType + "], extra = [" + extra + "]");
                        generatePreviewToken();
                    }

                    @Override
                    public void onFailure(AccountRequestType accountRequestType, int statusCode, SSOErrorResponse errorResponse) {
                        Popup.popup(activity, "Something went wrong", "There was an error with playing the video. Please try again later.");
                    }

                }, AccountCredentials.newInstance(AuthenticationType.NRL, BelravelAccountManager.getNrlRefreshToken(), config.getClientId()));
            } else if(!TextUtils.isEmpty(AnalyticsManager.advertisingId)) {
                //generate anonymous token and invoke preview api.
                BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {

                    @Override
                    public void onSuccess(AccountRequestType accountRequestType, Object extra) {
                        Log.d("VIDEO_TOKEN", "onSuccess() called with: type = [" + accountRequestType + "], extra = [" + extra + "]");
                        generatePreviewToken();
                    }

                    @Override
                    public void onFailure(AccountRequestType accountRequestType, int statusCode, SSOErrorResponse errorResponse) {
                        Popup.popup(activity, "Something went wrong", "There was an error with playing the video. Please try again later.");
                    }
                }, new AnonymousLoginCredentials(AnalyticsManager.getUserId(getActivity()), AnalyticsManager.advertisingId));
            }
        } else if (isExclusive && BelravelAccountManager.isLivePassSubscriber()) {
            // Same handling as the venue branch, but through getMediaToken. An invalid token ends
            // in the popup, and a valid one starts playback through tryInsertInterstitialImage.
            YinzTokenAuthenticationManager.getMediaToken(activity, embedCode, new YinzTokenAuthenticationManager.MediaTokenResponseListener() {
                @Override
                public void onMediaTokenResponse(MediaToken mediaToken) {
                    Log.v("mis", "calling back to onMediaTokenResponse()");
                    if (!mediaToken.isValid()) {
                        Log.v("VIDEO_TOKEN", "Token is not valid, and logging out: token id: "+ mediaToken.id);
                        Popup.actionPopup(activity, "Something went wrong", "There was an error with playing the video. Please try again later.\nError: Invalid Token", new Runnable() {
                            @Override
                            public void run() {
                                if (player != null)
                                    player.suspend();
                            }
                        }, "OK");
                        return;
                    }

                    token = mediaToken.token;
                    tryInsertInterstitialImage();
                }
            });
        } else {
            tryInsertInterstitialImage();
        }

        // This replaces the process-wide default handler. Any thread without its own handler then
        // has its uncaught exceptions passed to this logger, then to the earlier default handler.
        Thread.setDefaultUncaughtExceptionHandler(onUncaughtException);
    }

    /**
     * Example: a live item produces {"skipControls":{"enabled":false}}, which turns the skip
     * controls off. On-demand items get true. A JSONException leaves whatever parts were already
     * added.
     */
    private JSONObject getSkinOverrides() {
        JSONObject skinOverrides = new JSONObject();
        try {
            JSONObject skipControls = new JSONObject();
            skipControls.put("enabled", !isLive);
            skinOverrides.put("skipControls", skipControls);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return skinOverrides;
    }

    /**
     * Ads do not use up preview time, and without a player nothing is counted.
     */
    private boolean shouldUpdatePreviewTimer() {
        return isPreview && player != null && !player.isAdPlaying();
    }

    @Override
    public void onSaveInstanceState(Bundle saved_state){
        // The keys must match those read in the restore branch of onCreate. Values not stored
        // here, such as the overlay image URLs, are not restored.
        saved_state.putString("Velmenix player activity extra embed code", embedCode);
        saved_state.putString("Velmenix player activity hevc extra embed code", hevcEmbedCode);
        saved_state.putString("Velmenix player activity extra title", title);
        saved_state.putString("Velmenix player activity extra id", mediaId);
        saved_state.putString("Velmenix player activity extra fb title", gameTitleForFbReporting);
        saved_state.putSerializable("Velmenix player activity extra media timestamptype", timeStampType);
        saved_state.putSerializable("Velmenix player activity extra media date object", dateObject);
        saved_state.putString("Velmenix player activity extra pcode", pcode);
        saved_state.putString("Velmenix player activity extra media token", token);
        saved_state.putBoolean("Velmenix player activity extra is live", isLive);
        saved_state.putBoolean("Velmenix player activity extra is exclusive", isExclusive);
        saved_state.putBoolean("Velmenix player activity extra preview mode", isPreview);
        saved_state.putBoolean("Velmenix player activity extra track in venue", inVenue);
        saved_state.putBoolean(ARG_IS_FULLSCREEN, isFullscreen);
        saved_state.putSerializable("Velmenix player activity extra conviva metadata", convivaMetaData);
        saved_state.putSerializable("Velmenix player activity extra double click metadata", doubleCLickMetaData);
        saved_state.putSerializable("Media activity extra google analytics metadata", googleanalyticsMetaData);
        saved_state.putString("Velmenix player activity extra media length", duration);
        saved_state.putString("Velmenix player activity extra category", category);
        saved_state.putString("Velmenix player activity extra media item publish date", datePublished);
        saved_state.putInt("Velmenix player activity extra video position", videoStart);
        saved_state.putBoolean("Velmenix player activity extra from article", fromArticlePage);
    }

    @Override
    public void onFullScreenChange(boolean isFullscreen) {
        if(layoutController != null) {
            if (!isTabletWithScreenSizeGreaterThan7Inches()) {
                layoutController.setFullscreen(isFullscreen);
            }
        }
    }

    /**
     * Runs from the handler posts in tryInsertInterstitialImage. It hides the interstitial, gives
     * the player to ConvivaManager and opens a Conviva session before loading. If setEmbedCode
     * returns false, the player stays idle and only a log line is written. Otherwise
     * play(videoStart) starts at the saved position and resume follows.
     */
    private void playVideo() {
        DLog.v(TAG, "Start video");
        hideInterstitialImage();
        ConvivaManager.setPlayer(player);
        // These display metrics feed only the aspect-ratio log line below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Log.d("AspectRatio", "playVideo() called with aspect ratio = [" + (float)displayMetrics.widthPixels/displayMetrics.heightPixels
                +"], width =[ " + displayMetrics.widthPixels + "], height = [" + displayMetrics.heightPixels + "]");
        if (activity == null || player == null)
            return;

        ConvivaManager.registerMetaDataAndStartSession(activity, title, embedCode, player.getDuration(), isLive, convivaMetaData);
        // The embed code is set and play is started on the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (player == null || !player.setEmbedCode(embedCode)) {
                    DLog.v("ERROR using setEmbedCode.  Unable to load video.");
                } else {
                    DLog.v("Starting video w/o preroll ads.");
                    player.play(videoStart);
                    player.resume();
                }
            }
        });
    }

    private boolean shouldShowPrerollAds() {
        // Ads are shown only for on-demand items to users without Symetia or Sports Pass access.
        return !isLive && !BelravelAccountManager.isSymetiaCustomerOrHasSportsPass();
    }

    @Override
    public void onStop(){
        super.onStop();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    //when tracking in venue, set up the venue check or re-run it after 5 minutes
    @Override
    public void onStart() {
        // The first onStart only creates the check. The five-minute post happens on each later
        // onStart, and since onStop clears handler, it runs only if the fragment stays started
        // that long.
        super.onStart();
        if (inVenue) {
            Activity activity = getActivity();
            if (inVenueCheck == null && activity != null && activity instanceof GeoFencedActivity) {
                GeoFencedActivity fencedActivity = (GeoFencedActivity) activity;
                inVenueCheck = fencedActivity.new InVenueLocationCheck(new VenueLocationListener());
            } else if (inVenueCheck != null){
                handler.postDelayed(inVenueCheck, 5 * 60 * 1000L);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The live-stream flag is set only for live items on resume, but onPause clears it for
        // every item.
        if(isLive) {
            BelravelAccountManager.setLiveStreamRunning(true);
        }

        if(BelravelAccountManager.isLivePassSubscriber()) {
            isPreview = false;
            previewGroup.setVisibility(View.GONE);
        }

        if(shouldShowOverlay()) {
            return;
        }

        if (activity != null && layoutController != null){
            layoutController.onResume(activity, this);
        }

        if (player != null) {
            player.resume();
            setScreenLockedOn(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        BelravelAccountManager.setLiveStreamRunning(false);

        if(layoutController != null) {
            layoutController.onPause();
        }

        requestSuspendPlayer(getActivity(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (TMAnalyticsManager.OMNITURE_ENABLED && !isLive) {
            Media.close(title);
        }

        if(NielsenAnalyticsManager.NIELSEN_ENABLED) {
            NielsenAnalyticsManager.reportVideoEnd();
        }

        if(layoutController != null) {
            layoutController.onDestroy();
        }

        if(ooyalPlayerLifeCycleOwner != null) {
            ooyalPlayerLifeCycleOwner.onDestroy();
        }

        player = null;
    }

    @Override
    public void getTokenForEmbedCodes(List<String> list, EmbedTokenGeneratorCallback embedTokenGeneratorCallback) {
        if (!isExclusive && !isLive) {
            DLog.v("Set empty embed token.");
            embedTokenGeneratorCallback.setEmbedToken("");
        }
        else {
            DLog.v("Set embed token.");
            embedTokenGeneratorCallback.setEmbedToken(token);
        }
    }

    @Override
    public void onPreviewFinished() {
        // pause the video
        if(player != null){
            if (!isLive)
                videoStart = player.getPlayheadTime();
            player.suspend();
        }

        final Activity activity = getActivity();
        if (activity == null) return;
        // show message
        Popup.actionPopup(activity, "NRL Live Pass", "To continue watching premium content, please subscribe to NRL Live Pass.", new Runnable() {
            @Override
            public void run() {
                final Activity activity = getActivity();
                if (activity == null) return;
                // Subscribe copies the host intent's extras, replaces the position with the
                // current playhead for on-demand items and turns preview mode off. The
                // subscription screen therefore gets this item's launch values without preview.
                Intent subscriptionIntent = new Intent(activity, SubscriptionV2Activity.class);
                subscriptionIntent.putExtra("Subscription Activity from video player", true);
                Intent i = activity.getIntent();
                if(i != null && i.getExtras() != null)
                    subscriptionIntent.putExtras(i.getExtras());

                if (player != null && !isLive) {
                    subscriptionIntent.putExtra("Velmenix player activity extra video position", player.getPlayheadTime());
                }

                subscriptionIntent.putExtra("Velmenix player activity extra preview mode", false);
                startActivity(subscriptionIntent);
            }
        }, "Subscribe", new Runnable() {
            @Override
            public void run() {
                final Activity activity = getActivity();
                if (activity == null) return;
                // Cancel hands the end of the preview to the host only when it is a
                // GarreMexActivity. Any other host keeps the suspended player on screen.
                if (activity instanceof GarreMexActivity) {
                    ((GarreMexActivity) activity).onPreviewFinished();
                }
            }
        }, "Cancel");
    }

    /**
     * Requests the preview token after authentication succeeds. An invalid token goes to the
     * preview-finished prompt rather than an error popup, and a valid one starts playback.
     */
    private void generatePreviewToken() {
        YinzTokenAuthenticationManager.getPreviewMediaToken(getActivity(), embedCode, new YinzTokenAuthenticationManager.MediaTokenResponseListener() {
            @Override
            public void onMediaTokenResponse(MediaToken mediaToken) {
                Log.v("mis", "calling back to onPreviewMediaTokenResponse()");
                if (!mediaToken.isValid()) {
                    Log.v("VIDEO_TOKEN", "Token is not valid, and logging out: token id: "+ mediaToken.id);
                    onPreviewFinished();
                    return;
                }

                Log.d("VIDEO_TOKEN", "onMediaTokenResponse() called with a valid token");
                token = mediaToken.token;
                tryInsertInterstitialImage();
            }
        });
    }

    private void resizePlayer(){
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = getActivity();
        if(activity == null) return;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double x = Math.pow(metrics.widthPixels/metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels/metrics.ydpi, 2);
        double screenInches = Math.sqrt(x+y);

        if (screenInches > 7.0) {
            //resize the player
            double maxScreenInches = 4.2;
            double newY = Math.min(y, maxScreenInches);
            double newX = newY*4/3;
            int newMetricWidthPixels = (int) (newX * metrics.xdpi);
            int newMetricHeightPixels = (int) (newY * metrics.ydpi);
            int yPadding = (metrics.heightPixels - newMetricHeightPixels)/2;
            int xPadding = (metrics.widthPixels - newMetricWidthPixels)/2;
            layout.getPlayerLayout().setPadding(xPadding, yPadding, xPadding, yPadding);
        }
    }

    /**
     * Read once when the class is initialised, so this is the default handler at that moment, not
     * the one present when onActivityCreated installs this fragment's handler. Each run of
     * onActivityCreated installs the handler again.
     */
    private static final Thread.UncaughtExceptionHandler PREVIOUS_UNCAUGHT_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Logs the throwable and then passes it on to the handler saved at class load. If none was
     * set, nothing else handles it.
     */
    private Thread.UncaughtExceptionHandler onUncaughtException = new Thread.UncaughtExceptionHandler() {


        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            DLog.e("Uncaught exception", ex);
            if (PREVIOUS_UNCAUGHT_HANDLER != null) {
                PREVIOUS_UNCAUGHT_HANDLER.uncaughtException(thread, ex);
            }
        }
    };

    /**
     * One-argument form that also shows the external-device popup. The lifecycle and call-state
     * paths use the two-argument form with false.
     */
    public void requestSuspendPlayer(Activity activity) {
        requestSuspendPlayer(activity, true);
    }

    /**
     * Pauses the player and, for on-demand items, saves the playhead into videoStart. It then
     * suspends the player, releases the screen lock and reports a stop. The stop goes to Adobe or
     * TMAnalyticsManager and, unconditionally, to Nielsen. isSuspended and the optional popup
     * apply even when there is no player.
     */
    public void requestSuspendPlayer(Activity activity, boolean displayMessage) {
        if(player != null){
            player.pause();
            if (!isLive) {
                videoStart = player.getPlayheadTime();
            }
            DLog.v("Calling VelmenixPlayer.suspend");
            player.suspend();
            setScreenLockedOn(false);

            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                if(isLive) {
                    TMAnalyticsManager.reportLiveVideoStop(title, player.getPlayheadTime());
                } else {
                    Media.stop(title, player.getPlayheadTime() / 1000);
                }
            }

            if(NielsenAnalyticsManager.NIELSEN_ENABLED) {
                NielsenAnalyticsManager.reportVideoStop();
            }
        }
        isSuspended = true;
        if (displayMessage && activity != null) {
            Popup.popup(activity, "Cannot play video", "Cannot play live videos on a external device");
        }
    }

    /**
     * Plays without a position argument. Where playback continues is up to the player.
     */
    public void requestResumePlayer(Activity activity){
        if(player != null){
            player.play();
        }
    }

    /**
     * Returns the playhead saved at the last PLAYING notification, not the current one, and 0 once
     * onDestroy has cleared the player.
     */
    public int getPlayheadTime() {
        if(player != null) {
            DLog.v("PLAYHEAD", "reporting playheadtime: " + lastTime);
            return lastTime;
        } else {
            DLog.v("PLAYHEAD", "player was null.  reporting 0");
            return 0;
        }
    }

    /**
     * Follows player, current item and stream in turn, and returns an empty string as soon as any
     * of them is null.
     */
    private String getStreamUrl() {
        if (player != null){
            Video currentVideo = player.getCurrentItem();
            if (currentVideo != null) {
                Stream currentStream = currentVideo.getStream();
                if (currentStream != null) {
                    Log.d(TAG, "getStreamUrl():"+currentStream.decodedURL().toString());
                    return currentStream.decodedURL().toString();
                }
            }
        }
        return "";
    }

    private int getBitrate() {
        if (player != null){
            Video currentVideo = player.getCurrentItem();
            if (currentVideo != null) {
                Stream currentStream = currentVideo.getStream();
                if (currentStream != null) {
                    return currentStream.getVideoBitrate();
                }
            }
        }
        return -1;
    }

    /**
     * Example: a new bitrate of 2,500,000 gives 2500. A null notification, or data that is not
     * bitrate info, gives -1.
     */
    private int getBitrate(VelmenixNotification arg) {
        if (arg != null && arg.getData() instanceof BitrateChangedNotificationInfo) {
            BitrateChangedNotificationInfo bitrateChangedNotificationInfo = (BitrateChangedNotificationInfo) arg.getData();
            Log.d("BITRATE", "getBitrate() called with: data = [" + bitrateChangedNotificationInfo.getNewBitrate() + "]");
            return bitrateChangedNotificationInfo.getNewBitrate() / 1000;
        }
        return -1;
    }

    @Override
    public long getPHT() {
        if (player != null){
            return player.getPlayheadTime()/1000;
        } else {
            return -1;
        }
    }

    @Override
    public int getBufferLength() {
        if (player != null){
            return (int) ((long) player.getBufferPercentage() * player.getDuration() / 100);
        } else {
            return -1;
        }
    }

    /**
     * Does nothing when the fragment has no activity, so calls after detach have no effect.
     */
    private void setScreenLockedOn(final boolean lockedOn) {
        final Activity activity = getActivity();
        if(activity != null) {
            setScreenLockedOn(lockedOn, activity);
        }
    }

    /**
     * The window flag change is posted to the activity's UI thread, so the observer and the other
     * callers can use this method from any thread.
     */
    private void setScreenLockedOn(final boolean lockedOn, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lockedOn) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /* used to pass along onBackPressed to activity if necessary */
    @Override
    public void invokeDefaultOnBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.velmenix_player_fragment;
    }

    private void hideTitlebar(final YinzUniversalActivity activity){
    }

    private void showTitlebar(final YinzUniversalActivity activity) {
        if (activity == null) return;
        activity.setTitlebarVisibile(true);
        activity.getSupportActionBar().show();
    }

    private void hideBottomTab(YinzUniversalActivity activity){
        if(activity==null)return;
        activity.hideBottomTabBar();
    }

    /**
     * Counts every display the DisplayManager reports. More than one, for example a cast or
     * presentation display next to the built-in screen, is treated as mirroring.
     */
    private boolean checkMirroring() {
        Activity activity = getActivity();
        if(activity == null) return false;
        DisplayManager dm = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        if(dm != null && dm.getDisplays() != null) {
            if (dm.getDisplays().length > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for outside observers. They are attached at once when the player exists and are
     * otherwise queued until onActivityCreated. For upcoming items the player is never built, so
     * queued observers are never attached.
     */
    public void addObserver(Observer observer) {
        if (player != null) {
            player.addObserver(observer);
        } else {
            if (observers == null) {
                observers = new ArrayList<>();
            }
            observers.add(observer);
        }
    }

    /**
     * Location listener that stops playback and offers a subscription once the user has left the venue
     */
    public class VenueLocationListener implements GeoFencedActivity.LocationUpdateListener {

        @Override
        public void onLocationUpdated(boolean stateChanged, boolean fenceEnabled) {
            final Activity mActivity = getActivity();

            // show popup when the user is no longer in the venue
            //  - check that activity is not null too.
            if (mActivity != null && mActivity instanceof GeoFencedActivity) {
                final GeoFencedActivity activityI = (GeoFencedActivity) mActivity;
                if (!GeoFencedActivity.inVenue()) {
                    if (player != null) {
                        player.suspend();
                    }

                    Popup.actionPopup(activityI, "", "Enjoyed watching " + title + " on your mobile device? " +
                                    "Subscribe to a Weekly pass now to get a 7-day FREE access period.",
                            new Runnable() {
                                @Override
                                public void run() {
                                    NavigationManager.popActivity();
                                    startActivity(new Intent(activityI, SubscriptionV2Activity.class));
                                }
                            }, "Subscribe Now", new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.finish();
                                }
                            }, "OK"
                    );
                }
            }
        }
    }

    @Override
    public int getFrameRate(){
        return 0;
    }

    @Override
    public double getSignalStrength(){
        return -1.0;
    }

    /**
     * Used by the load-error replay. It is false when no activity is attached, when there is no
     * active network, or when the active network is not connected.
     */
    private boolean isNetworkAvailable() {
        Activity activity = getActivity();
        if(activity == null) return false;

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds percent-encoded key=value pairs joined by %26 from the account data, the login state
     * and the page type, followed by every entry in the ad metadata. Example: a metadata value
     * "Round 5, Finals" becomes Round%205%2C%20Finals. Keys are added without encoding.
     */
    private String getDoubleClickAdsParams(){
        StringBuilder doubleclickCustomParams = new StringBuilder();

        if(BelravelAccountManager.isOver18()) {
            doubleclickCustomParams.append("age%3Dover18");
        } else {
            doubleclickCustomParams.append("age%3Dunder18");
        }

        doubleclickCustomParams.append("%26birthYear%3D"+ BelravelAccountManager.getBirthYear());
        doubleclickCustomParams.append("%26clubfav%3D"+ BelravelAccountManager.getFavoriteTeam());
        doubleclickCustomParams.append("%26gen%3D"+ BelravelAccountManager.getGender());
        doubleclickCustomParams.append("%26statefav%3D"+ BelravelAccountManager.getStatefav());
        doubleclickCustomParams.append("%26nationalfav%3D"+ BelravelAccountManager.getNationalfav());

        if(BelravelAccountManager.isNRLAccount()) {
            doubleclickCustomParams.append("%26loggedIn%3Dy");
        } else {
            doubleclickCustomParams.append("%26loggedIn%3Dn");
        }
        if(fromArticlePage) {
            doubleclickCustomParams.append("%26pagetype%3Darticle");
        } else {
            doubleclickCustomParams.append("%26pagetype%3Dvideo");
        }

        if(doubleCLickMetaData != null) {
            for (Map.Entry<String, String> metaData : doubleCLickMetaData.entrySet()) {
                doubleclickCustomParams.append("%26").append(metaData.getKey()).append("%3D").append(metaData.getValue().replaceAll("\\s", "%20").replaceAll(",", "%2C"));
            }
        }
        Log.d("VelmenixIMAManager", "getDoubleClickAdsParams() called custom params = [" + doubleclickCustomParams.toString() + "]");
        return doubleclickCustomParams.toString();
    }

    /**
     * Example: a 1600x2560 pixel screen at 320 dpi measures 5 by 8 inches, a diagonal of about 9.4
     * inches. That counts only when Config.isTabletApp is also true.
     */
    private boolean isTabletWithScreenSizeGreaterThan7Inches(){
        if (getActivity() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
            double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
            double screenInches = Math.sqrt(x + y);

            return screenInches > 7.0 && Config.isTabletApp;
        }
        return false;
    }

}
