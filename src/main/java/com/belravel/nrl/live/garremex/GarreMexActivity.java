/*
 * Runs the match screen for one game. The game id comes from the id query parameter of a VIEW deep
 * link, or else from EXTRA_GAME_ID. matchLoader fetches the box score, loadWithNode parses it into
 * the static matchData and tells the registered listeners, and populate then rebuilds the tabs
 * when the game state changes or refreshes the existing pages when it does not. Autoupdate keeps
 * reloading until the state is FINAL. A live video fragment is added when the game has liveMedia;
 * whether it starts depends on subscription, preview eligibility, exclusivity and, for fenced
 * streams with no video id, a location permission step that feeds a location back into the next
 * load. binding, matchData and timer are static, so every open instance of this activity shares
 * them.
 */
package com.belravel.nrl.live.garremex;

import android.Manifest;
import android.TMMobile;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.tabs.TabLayout;
import com.medallia.digital.mobilesdk.MedalliaDigital;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.symetia.nrl.databinding.GarreMexActivityBinding;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.radio.RadioData;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.view.StatsGroupView;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.custom.preview.PreviewManager;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.data.GamePlayerData;
import com.belravel.nrl.live.garremex.data.GarreMexSplash;
import com.belravel.nrl.live.garremex.fragment.PeltaVioTwitterFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexFormGuideFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexHeatMapFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexNewsFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexPlayByPlayFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexPlayerStatsFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexStatsFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexTabFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexVideoFragment;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.radio.ToolbarRadioManager;
import com.belravel.nrl.live.statistics.data.PlayerData;
import com.belravel.nrl.live.statistics.heatmap.HeatMapFragment;
import com.belravel.nrl.live.statistics.player.PlayerActivity;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;
import com.belravel.nrl.live.team.PlayerCardAdapter;
import com.belravel.nrl.live.team.TeamListActivity;
import com.belravel.nrl.live.team.TeamListFragment;
import com.belravel.nrl.live.team.data.PositionPlayer;
import com.belravel.nrl.live.team.view.LinearLayoutManager;
import com.belravel.nrl.live.team.view.TeamCardRecyclerViewDecorator;
import com.belravel.nrl.live.team.view.TeamListRow;
import com.belravel.nrl.live.util.Article400Object;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.RemoteLogger;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.venue.VenueFragment;
import com.belravel.nrl.live.video.BlockExternalDisplayActivity;
import com.belravel.nrl.live.video.PlayerStatsLiveRecyclerAdapter;
import com.belravel.nrl.live.video.VideoFragmentInterface;
import com.belravel.nrl.live.video.VideoHostInterface;
import com.belravel.nrl.live.video.YCBrightcoveFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Match Centre consists of three states:
 * (1) Pre-game - View head to head, team lists and news
 * (2) Live games - View stats, play-by-play, news and player stats
 * (3) Complete games - View summary, play-by-play, news and player stats
 */

public class GarreMexActivity extends BlockExternalDisplayActivity implements TeamListRow.TeamListPlayerSelectedInterface, VideoHostInterface, PreviewManager.PreviewListener {

    /**
     * Intent extra holding the game id, read in onCreate when the intent is not a VIEW deep link
     * with data.
     */
    public static final String EXTRA_GAME_ID = "Match Centre activity extra game id";
    /**
     * When this extra is present and non-empty, populate opens the News & Video tab instead of the
     * first one.
     */
    public static final String EXTRA_GAME_ID_FOR_NEWS = "Match Centre activity extra game id for news";
    public static final String SAVE_INSTANCE_CURRENT_TAB = "Match centre activity current tab";
    public static final String SAVE_INSTANCE_LIVE_PLAYER_CLOSED = "Match centre activity match data video player closed";
    /**
     * The key is declared but the save and restore code in onCreate and onSaveInstanceState never
     * uses it.
     */
    public static final String SAVE_INSTANCE_MATCH_DATA = "Match centre activity match data";
    /**
     * Loader type passed to matchLoader, taken from the class hash. It is not among the fragment
     * loader types checked in onLoadComplete, so a finished match load does not start another
     * match refresh from there.
     */
    public static final int LOADER_TYPE = GarreMexActivity.class.hashCode();
    private static final String LOC_TAG = "Location|MC";
    /**
     * Request code for the location permission prompt; onRequestPermissionsResult ignores every
     * other code.
     */
    private static final int LOC_REQUEST = 23;
    /**
     * Tag of the live player fragment. playLiveVideo adds a player only when no fragment with this
     * tag exists, so repeated populate calls cannot stack players.
     */
    private static final String FRAGMENT_TAG = "videofragtag1";
    private static final String ARG_INTENT_TO_PLAY = "argintenttoplay";
    /**
     * Measured in inches through UiUtils.pixelsFromInches. On a tablet whose screen is larger than
     * this, full screen uses a 16:9 box with a 7 inch diagonal instead of the whole screen.
     */
    private static final int MAX_TABLET_DIAGONAL_SCREEN_SIZE = 7;
    /**
     * Becomes true once the location permission has been granted, or denied with no rationale to
     * show. After that, answering Yes in the location popup opens the app's settings screen
     * instead of requesting the permission.
     */
    private static final String PREF_DONT_ASK_AGAIN = "dont_ask_again";
    /**
     * Flags used by the overlay hide timer. A run of timer that finds oldTimerNuke set skips the
     * hide once and clears the flag, which lets one stale delayed post pass without hiding the
     * controls.
     */
    public static boolean oldTimerOn = false, oldTimerNuke = false;
    /**
     * Static, so the last instance to call populateViews or onResume owns it. onDestroy clears it
     * only when its root view belongs to the instance being destroyed.
     */
    public static GarreMexActivityBinding binding;
    /**
     * The most recently parsed game, shared by all instances. The pager fragments and listeners
     * read it, and it is replaced as a whole on every load.
     */
    public static Game matchData;
    /**
     * Delayed overlay-hide task. It is rebuilt each time playLiveVideo adds a player and posted by
     * showOverlayControls.
     */
    public static Runnable timer;
    PlayerStatsLiveRecyclerAdapter adapterLive;
    /**
     * The player fragment in use. It is set when the fragment is added and set back to null by
     * stopAndRemoveVideoFragment; the stats subscriber casts it to YCBrightcoveFragment.
     */
    VideoFragmentInterface playerFragment;
    protected FragmentStatePagerAdapter adapter;
    Timer timerLive;
    TimerTask timerTask;
    Thread threadLive;
    private Handler playerStatsHandler;
    /**
     * Created in each onResume and emptied in onPause, so a splash popup posted by loadWithNode
     * can only run while the activity is resumed.
     */
    Handler popupHandler;
    /**
     * Snapshot of videoFrame's constraints taken when playback starts. unStretchVideoContainer
     * reapplies it to undo the fixed size that full screen sets.
     */
    ConstraintSet setVideoFrame;
    /**
     * The stats poll. Each completed fetch posts it again 30 seconds later, and onDestroy removes
     * it from mainHandler.
     */
    public Runnable statsRunnable;
    public String playerStatsUrl;
    /**
     * Synchronized list. Callers still lock it explicitly, because iterating over a synchronized
     * list needs the caller to hold the list's lock.
     */
    protected List<MatchDataLoadListener> loadListeners;
    protected RadioData radioData;
    protected DataLoader.LoadFunctionWrapper matchWrapper;
    protected DataLoader radioLoader;
    protected DataLoader.LoadFunctionWrapper radioWrapper;
    protected LinearLayout radioFrame;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * Id of the chosen radio stream. An empty string means no stream is selected and no row is
     * highlighted.
     */
    protected String selectedRadioStreamId = "";
    protected DataLoader matchLoader;
    /**
     * May end up null if neither the deep link nor the extra supplies an id; onCreate only logs
     * that case.
     */
    protected String gameId = "";
    protected String newsId = "";
    private RecyclerView playerCardRecyclerView;
    private View playerCardTint;
    private View container;
    private PlayerCardAdapter cardAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Together with ASPECT_RATIO_HEIGHT this gives the 16:9 ratio used in the constraint ratio
     * string "16:9" and in the float ratio 16/9 ≈ 1.78.
     */
    private int ASPECT_RATIO_WIDTH = 16;
    private int ASPECT_RATIO_HEIGHT = 9;
    /**
     * True until the first populate finishes. It lets the live player start on its own and lets
     * updateAd run once.
     */
    private boolean firstLoad = true;
    /**
     * Title of the tab last reported to Firebase. Selecting a tab with the same title again sends
     * no new report.
     */
    private String currentTabName = "";
    /**
     * Selected page index, or -1 before any page is selected. It is saved across recreation and
     * used on tablets to restore the tab.
     */
    protected int currentPosition = -1;
    /**
     * True while player cards are shown; showBottomTabBar returns its inverse.
     */
    private boolean cardsShowing = false;
    private ToolbarRadioManager mRadioManager;
    private MenuItem radioMenuItem;
    private ImageView dummyImageView;
    /**
     * Page types in pager order, paired by index with titles. Both lists are replaced together
     * whenever the match state changes.
     */
    private List<GarreMexTabFragment.Type> types;
    private List<String> titles;
    /**
     * True while the plain logo title is shown. resetTitleBar does nothing then, and
     * updateTitlebar sets it to false.
     */
    private boolean defaultTitle = true;
    private boolean recover = false;
    /**
     * Whether the live player should be shown. populate resets it whenever the match state
     * changes, the close button and closeVideoPlayer turn it off, and it survives recreation
     * through the saved state.
     */
    private boolean livePlayerEnabled = Config.AUTO_PLAY_LIVE_VIDEO_ENABLED;
    private ImageView playerCloseButton;
    private ImageView kayoVideoIcon;
    private ViewFormatter formatter = new ViewFormatter();
    private ViewGroup tabletContentPanel;
    private View watchButton;
    private View videoFrame;
    private View closePlayer;
    private View playerMinimised;
    private View subscribeLivePass;
    /**
     * The state that types and titles were last built for. It is null until the first populate,
     * which forces the first build.
     */
    private Game.GameState currentMatchState = null;
    /**
     * Set when playback was asked for but the user had to leave first, for the subscription screen
     * or the permission flow. When it is set, onResume asks for a location refresh if the user can
     * now watch.
     */
    private boolean intentToPlay = false;
    private FusedLocationProviderClient fusedClient;
    /**
     * Cancelled in onStop, so a location that arrives after the activity stops does not set
     * parameters or refresh.
     */
    private Subscription locationSub;
    /**
     * Written from configuration and orientation handling and read by autoupdate, which skips
     * refreshing while full screen is on.
     */
    private volatile boolean isFS = false;
    private int playerPosition;
    /**
     * refreshWithLocation replaces it on each call, so a completed subject from an earlier attempt
     * is never reused.
     */
    private BehaviorSubject<Location> locationSubject = BehaviorSubject.create();
    /**
     * Set when a location based refresh is pending, so the next populate() starts the live player again.
     */
    private boolean waitingForRefresh = false;
    /**
     * Kept so that populate can remove the old page listener before adding a new one; only one
     * analytics listener is attached at a time.
     */
    private ViewPager.OnPageChangeListener analyticsPageListener;

    /**
     * ViewPager Fragment
     */
    protected class GarreMexFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public GarreMexFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads types at call time, so a replaced list only takes effect after setAdapter or
            // notifyDataSetChanged.
            return types.size();
        }

        @Override
        public Fragment getItem(int position) {
            // MATCH_STATS, and any type not listed here, falls through to
            // GarreMexStatsFragment. Fragments are built from the static matchData as it is at
            // creation time.
            switch (types.get(position)) {
                case FORM_GUIDE:
                    return GarreMexFormGuideFragment.newInstance(matchData);
                case TEAM_LIST:
                    return TeamListFragment.newInstance(matchData, false);
                case NEWS:
                    return GarreMexNewsFragment.newInstance(matchData);
                case VENUE:
                    return VenueFragment.newInstance(matchData.venueId, true);
                case VIDEOS:
                    return GarreMexVideoFragment.newInstance(matchData.gameId);
                case PLAY_BY_PLAY:
                    return GarreMexPlayByPlayFragment.newInstance(matchData);
                case PLAYER_STATS:
                    return GarreMexPlayerStatsFragment.newInstance(matchData);
                case HEATMAP:
                    return GarreMexHeatMapFragment.newInstance(matchData);
                case TWITTER:
                    return PeltaVioTwitterFragment.newInstance(matchData.gameId, matchData.state.toString());
            }

            return GarreMexStatsFragment.newInstance(matchData);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Returning POSITION_NONE for a type no longer in types makes the ViewPager drop that
         * fragment after notifyDataSetChanged. Surviving pages move to their new index. Every page
         * must be a GarreMexTabFragment or the cast throws.
         */
        @Override
        public int getItemPosition(Object object) {
            GarreMexTabFragment.Type type = ((GarreMexTabFragment) object).getType();
            int position = types.indexOf(type);
            return position >= 0 ? position : POSITION_NONE;
        }
    }

    @Override
    protected void onHDMIPlugged() {

        Log.w("GarreMexActivity", "Implement onHDMIPlugged()!");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A VIEW intent that carries data takes the game id from its id query parameter; any other
        // intent uses EXTRA_GAME_ID.
        Intent intent = getIntent();
        String action = intent.getAction();
        String data = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            Uri uri = Uri.parse(data);
            gameId = uri.getQueryParameter("id");
        } else
            gameId = getIntent().getStringExtra(EXTRA_GAME_ID);

        // newsId is only overwritten when the extra is present, so otherwise it keeps its empty
        // default and no news tab is preselected.
        if (getIntent().getStringExtra(EXTRA_GAME_ID_FOR_NEWS) != null) {
            newsId = getIntent().getStringExtra(EXTRA_GAME_ID_FOR_NEWS);
        }


        // An empty or null id is only reported remotely. The activity carries on, and the loaders
        // then use that id as it is.
        if (TextUtils.isEmpty(gameId)) {
            RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("GarreMexActivity GameID null!:"));
	    }

        // Restores the tab position and the player choice, and sets recover, before super.onCreate
        // runs.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(SAVE_INSTANCE_CURRENT_TAB);
            livePlayerEnabled = savedInstanceState.getBoolean(SAVE_INSTANCE_LIVE_PLAYER_CLOSED, Config.AUTO_PLAY_LIVE_VIDEO_ENABLED);
            recover = true;
        }

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Created before super.onCreate so the list exists before anything that call may trigger.
        loadListeners = Collections.synchronizedList(new ArrayList<MatchDataLoadListener>());
        mRadioManager = ToolbarRadioManager.getInstance();

        super.onCreate(savedInstanceState);

        // intentToPlay is restored after super.onCreate, from the same saved bundle.
        if(savedInstanceState != null) {
            intentToPlay = savedInstanceState.getBoolean(ARG_INTENT_TO_PLAY, false);
        }

        if(NielsenAnalyticsManager.NIELSEN_ENABLED) {
            NielsenAnalyticsManager.reportGarreMex();
        }
        fusedClient = LocationServices.getFusedLocationProviderClient(this);
        // Reset so that the first populate of this instance can start the player and update the
        // ad.
        firstLoad = true;

        setLivePassLogo();

    }

    @Deprecated
    private void clearLocation() {
        Log.d(LOC_TAG, "Debug clearing location parameters for testing...");

        ConnectionFactory.setLocationParameters(-18.973, 136.789, 10*1000.0f);
    }
    private void showBusinessPopup(GarreMexSplash splash) {

        // Shows the splash only when its version differs from the one last recorded for this
        // gameId. The image is loaded into a throwaway ImageView after Picasso's cache entry for
        // that URL is cleared, so the dialog opens only once a fresh copy has arrived.
        if(splash != null && GarreMexUtils.isSplashDifferentThanLastShown(this, gameId, splash.version)) {
            dummyImageView = new ImageView(this);
            Picasso.get().invalidate(splash.imageUrl);
            Picasso.get().load(splash.imageUrl).into(dummyImageView, new Callback() {
                @Override
                public void onSuccess() {
                    GarreMexUtils.showSplash(GarreMexActivity.this, splash);
                    // The version is recorded only after a successful load. A failed image load
                    // leaves it unrecorded, so the next match load tries again.
                    GarreMexUtils.markSplashAsShown(GarreMexActivity.this, gameId, splash.version);
                }

                @Override
                public void onError(Exception e) {
                    Crashlytics.log("Could not load splash image");
                }
            });
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with enableIntercept in onStop, so the intercept is off only while this screen is
        // started.
        MedalliaDigital.disableIntercept();

    }

    @Override
    protected void onStop() {
        MedalliaDigital.enableIntercept();
        // Stops a pending location result from setting parameters or refreshing after the screen
        // has stopped.
        if(locationSub != null) {
            locationSub.unsubscribe();
        }
        super.onStop();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_INSTANCE_CURRENT_TAB, currentPosition);
        // Stores livePlayerEnabled itself (true means the player is wanted), and onCreate reads it
        // back with the same key.
        outState.putBoolean(SAVE_INSTANCE_LIVE_PLAYER_CLOSED, livePlayerEnabled);
        outState.putBoolean(ARG_INTENT_TO_PLAY, intentToPlay);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The radio item starts hidden. populateRadio, reached through updateRadio, shows it only
        // when the loaded data has an enabled stream.
        radioMenuItem = menu.findItem(R.id.action_radio);
        if (radioMenuItem != null) {
            tintMenuIcon(this, radioMenuItem);
            // start hidden by default.  Showing conditionally
            // once loaders have completed
            radioMenuItem.setVisible(false);
            View radioButton = findViewById(R.id.action_radio);
            if (radioButton != null)
                DLog.v("Radio", "Radio button NOT null.  Instance of : " + radioButton.getClass().getSimpleName() + " id: " + radioButton.hashCode());
            else
                DLog.v("Radio", "Radio button NULL");
            // The manager gets the current menu item and its view every time the menu is prepared,
            // because both are recreated with the menu.
            mRadioManager.setRadioUIElements(this, mainHandler, radioMenuItem, radioButton);
            mRadioManager.updateRadioButtonState();


            updateRadio();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The UI elements are handed to the manager again before handling the click, so it acts on
        // the views that currently exist.
        if (id == R.id.action_radio)
        {
                View radioButton = findViewById(R.id.action_radio);
                mRadioManager.setRadioUIElements(this, mainHandler, radioMenuItem, radioButton);
                handleRadioClick();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Set UI elements
     */
    @Override
    protected void populateViews() {

        // Inflated through DataBinding and stored in the static binding, replacing any binding
        // another instance left there.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.match_centre_activity, null, false);
        setContentView(binding.getRoot());

        /**
         * Set viewPager tab styling
         */
        if (BaseConfig.isTabletApp) {
            binding.garreMexTabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            binding.garreMexTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        playerCardRecyclerView = (RecyclerView) findViewById(R.id.player_card_recycler_view);
        playerCardTint = findViewById(R.id.player_card_tint);
        container = findViewById(com.belravel.nrl.R.id.container);
        cardAdapter = new PlayerCardAdapter(this, BaseConfig.isTabletApp);
        // Reads the overlay views from binding, so it must run after the binding is assigned
        // above.
        setupOverlayControls();

        playerCardRecyclerView.setAdapter(cardAdapter);
        layoutManager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        playerCardRecyclerView.setLayoutManager(layoutManager);
        playerCardRecyclerView.addItemDecoration(new TeamCardRecyclerViewDecorator(TeamListActivity.dpToPx(getResources().getInteger(R.integer.player_card_padding_size))));


        viewPager = (ViewPager) findViewById(R.id.tab_segmented_viewpager);

        // Keeps currentPosition in step with the pager so that it can be saved and restored on
        // tablets.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        this.tabLayout = (TabLayout) findViewById(R.id.match_centre_tabs);
        // Reports a screen view only when the tab title changes. The path is built from the round,
        // the team names and a suffix for the phase; for example PLAY BY PLAY during a CURRENT
        // game gives /garremex/play-by-play/<round>/<home>-vs-<away>/live. It reads matchData,
        // which populate has filled in before any tabs exist.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Bundle bundle = new Bundle();
                String tabName = tab.getText().toString();
                if(!tabName.equals(currentTabName)) {
                    if (tabName.equalsIgnoreCase("HEAD TO HEAD")) {
                        bundle.putString("screen_name", "/garremex/head-to-head/" + matchData.round +  "/" +matchData.homeTeam.name + "-vs-" + matchData.awayTeam.name + "/pre-game");
                    }
                    else if (tabName.equalsIgnoreCase("TEAM LISTS")) {
                        bundle.putString("screen_name", "/garremex/team-list/" + matchData.round + "/" +matchData.homeTeam.name + "-vs-" + matchData.awayTeam.name + "/pre-game");
                    }
                    else if (tabName.equalsIgnoreCase("SUMMARY")) {
                        bundle.putString("screen_name", "/garremex/summary/" + matchData.round + "/" +matchData.homeTeam.name + "-vs-" + matchData.awayTeam.name + "/post-game");
                    }
                    else if (tabName.equalsIgnoreCase("STATS")) {
                        bundle.putString("screen_name", "/garremex/stats/" + matchData.round + "/" +matchData.homeTeam.name + "-vs-" + matchData.awayTeam.name + "/live");
                    }
                    else if (tabName.equalsIgnoreCase("PLAY BY PLAY")) {
                        if (matchData.state == Game.GameState.CURRENT) {
                            bundle.putString("screen_name", "/garremex/play-by-play/" + matchData.round + "/" +matchData.homeTeam.name + "-vs-" + matchData.awayTeam.name + "/live");
                        } else
                            bundle.putString("screen_name", "/garremex/play-by-play/" + matchData.round + "/" +matchData.homeTeam.name + "-vs-" + matchData.awayTeam.name + "/post-game");
                    }
                    else if (tabName.equalsIgnoreCase("NEWS & VIDEO")) {
                        if (matchData.state == Game.GameState.CURRENT) {
                            bundle.putString("screen_name", "/garremex/news-and-video/" + matchData.round + "/" +matchData.homeTeam.name + "-vs-" + matchData.awayTeam.name + "/live");
                        } else if (matchData.state == Game.GameState.PREVIEW) {
                            bundle.putString("screen_name", "/garremex/news-and-video/" + matchData.round + "/" +matchData.homeTeam.name + "-vs-" + matchData.awayTeam.name + "/pre-game");
                        } else
                            bundle.putString("screen_name", "/garremex/news-and-video/" + matchData.round + "/" +matchData.homeTeam.name + "-vs-" + matchData.awayTeam.name + "/post-game");
                    }
                    // Titles not matched above, such as player stats, are still reported, with an
                    // empty bundle.
                    FirebaseManager.reportScreenView(bundle);
                    currentTabName = tabName;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        watchButton = findViewById(R.id.watch_button);
        videoFrame = findViewById(R.id.match_centre_video_player_frame);

        closePlayer = findViewById(R.id.player_close);
        // Closing hides the frame, turns the player off and removes the fragment, then shows the
        // minimised bar so the user can reopen the player.
        closePlayer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                videoFrame.setVisibility(View.GONE);
                livePlayerEnabled = false;
                stopAndRemoveVideoFragment();

                if(TMAnalyticsManager.OMNITURE_ENABLED && !BelravelAccountManager.isLivePassSubscriber()) {
                    // The click is labelled with the title of the selected tab, looked up in
                    // titles by the tab's index.
                    String currentTab = titles.get(tabLayout.getSelectedTabPosition());
                    String message = currentTab + ":Watch 2 min preview";
                    TMAnalyticsManager.reportClickTracking(message);
                }

                playerMinimised.setVisibility(View.VISIBLE);

            }
        });

        playerMinimised = findViewById(R.id.match_centre_video_player_minimised);
        // Reopening turns the player back on and unlocks the orientation to the sensor, so that
        // turning to landscape can enter full screen. liveVideoPlayer then repeats the geo-fence
        // and permission checks.
        playerMinimised.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                playerMinimised.setVisibility(View.GONE);
                livePlayerEnabled = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                videoFrame.setVisibility(View.VISIBLE);
                format.setViewVisibility(videoFrame, View.VISIBLE);
                liveVideoPlayer();
            }
        });

        subscribeLivePass = findViewById(R.id.match_centre_subscribe_to_live_pass);
        // Sets intentToPlay before opening the subscription screen. When the user returns,
        // onResume refreshes with a location if they can now watch.
        subscribeLivePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                    String currentTab = titles.get(tabLayout.getSelectedTabPosition());
                    String message = currentTab + ":Subscribe to Live Pass";
                    TMAnalyticsManager.reportClickTracking(message);
                }

                intentToPlay = true;
                Intent intent = new Intent(GarreMexActivity.this, SubscriptionV2Activity.class);
                intent.putExtra("Subscription Activity from video player", true);
                startActivity(intent);
            }
        });

        DLog.v("Radio", "adding radio picker view");

        // The stream list is built in code: 200dp wide, aligned to the end, and hidden until
        // showRadioList. setupRadioSelector fills in its rows.
        radioFrame = new LinearLayout(this);
        radioFrame.setOrientation(LinearLayout.VERTICAL);
        radioFrame.setVisibility(View.GONE);
        LinearLayout parent = (LinearLayout) findViewById(R.id.radio_frame);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.pixelsFromDips(200, radioFrame.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        radioFrame.setLayoutParams(params);
        radioFrame.setBackgroundColor(getResources().getColor(R.color.app_background_grey));

        parent.addView(radioFrame);
        format.setViewVisibility(parent, View.VISIBLE);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The binding is shared by every open match centre, and one closing over this one clears
        // it, so the one in front takes its own back.
        binding = DataBindingUtil.getBinding(findViewById(R.id.root_layout));
        // A new handler on each resume, replacing the one onPause emptied.
        popupHandler = new Handler();

        // A non-subscriber watching exclusive media sees the subscribe button and the preview
        // label; anyone else sees the watch-live label. With no live media the subscribe button is
        // simply hidden.
        if (matchData != null && matchData.liveMedia != null) {
            if (!BelravelAccountManager.isLivePassSubscriber()) {
                if (matchData == null || matchData.liveMedia == null || matchData.liveMedia.exclusive) {
                    subscribeLivePass.setVisibility(View.VISIBLE);
                    formatter.formatTextView(playerMinimised, R.id.watch_live_text, getResources().getString(R.string.watch_preview));
                } else {
                    subscribeLivePass.setVisibility(View.GONE);
                    formatter.formatTextView(playerMinimised, R.id.watch_live_text, getResources().getString(R.string.watch_live));
                }
            } else {
                subscribeLivePass.setVisibility(View.GONE);
                formatter.formatTextView(playerMinimised, R.id.watch_live_text, getResources().getString(R.string.watch_live));
            }
        } else {
            subscribeLivePass.setVisibility(View.GONE);
        }

        // Retries playback after a return from the subscription screen or the permission flow, but
        // only when the user is now allowed to watch: preview-eligible, a subscriber, or the media
        // is not exclusive.
        if(intentToPlay && matchData != null) {

            if(PreviewManager.eligibleForPreview(matchData.liveMedia, this) || BelravelAccountManager.isLivePassSubscriber() || (matchData.liveMedia != null && !matchData.liveMedia.exclusive)) {
                refreshWithLocation();
            }
        }

        DLog.v("Radio", "Updating radio in onResume()");
        // Reapplies the full-screen or normal layout for the current orientation, because it may
        // have changed while the activity was away.
        setScreenOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        updateRadio();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (popupHandler != null) {
            // Drops any splash popup that loadWithNode posted but that has not run yet.
            popupHandler.removeCallbacksAndMessages(null);
        }
        // Cancels the splash image load, so its callback cannot open a dialog while the activity
        // is paused.
        if (dummyImageView != null)
            Picasso.get().cancelRequest(dummyImageView);

    }

    private void updateAd() {

        // Runs only when both the ad adapter and matchData exist. populate calls it on the first
        // load only.
        if(parentAdAdapter != null && matchData != null) {
            parentAdAdapter.setDoubleClickAdExtras(getDoubleclickAdExtras());
            parentAdAdapter.updateAd(this);
        }
    }

    @Override
    protected boolean willManuallyUpdateAds() {
        // Tells the base class that ads are updated here, through updateAd, rather than
        // automatically.
        return true;
    }

    private Bundle getDoubleclickAdExtras() {

        // Maps the match state to an ad keyword: PREVIEW to PreGame, FINAL to PostGame, CURRENT to
        // LiveGame. Any other state returns an empty bundle.
        Bundle bundle = new Bundle();

        if(matchData != null) {
                switch (matchData.state) {
                    case PREVIEW:
                        bundle.putString("Keyword", "PreGame");
                        break;
                    case FINAL:
                        bundle.putString("Keyword", "PostGame");
                        break;
                    case CURRENT:
                        bundle.putString("Keyword", "LiveGame");
                        break;
                }

        }

        return bundle;
    }

    @Override
    protected void initLoaders() {
        // Loads the box score for gameId on every dispatch, because loadRequired is always true.
        this.matchLoader = new DataLoader(LOADER_TYPE, this, true) {
            @Override
            protected String getLoadingId() {
                return gameId;
            }
            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
            }
            @Override
            protected boolean loadRequired() {
                return true;
            }
        };

        // Turned on for the loader that refreshWithLocation refreshes after it sets new location
        // parameters.
        matchLoader.reportLocationParameters(true);

        // Hides every player view until populate decides, from the loaded data, which ones to
        // show.
        if (videoFrame != null)
            videoFrame.setVisibility(View.GONE);
        if (playerMinimised != null)
            playerMinimised.setVisibility(View.GONE);
        if(subscribeLivePass != null)
            subscribeLivePass.setVisibility(View.GONE);

        // For each load, loadCallback parses the node into matchData and populateCallback hides
        // the spinner and updates the views from it.
        this.matchWrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadJSONCallback(String responseString) { }
            @Override
            public void populateCallback() {
                hideSpinner();
                populate();
            }

            @Override
            public void loadCallback(Node rootNode) {
              loadWithNode(rootNode);
            }
        };
        this.matchLoader.nodeUpdater = true;

    }

    @Override
    protected void dispatchLoaders() {
        matchLoader.dispatchLoad(matchWrapper, true);
        showSpinner();
    }

    @Override
    public boolean refresh(boolean forceRefresh) {
        // forceRefresh is not passed on: the base refresh always receives false, and the match
        // loader is refreshed only when that call returns true.
        boolean refreshCall = super.refresh(false);
        if (refreshCall) {
            dispatchLoadersRefresh(false);
        }
        return refreshCall;
    }

    @Override
    public void onLoadBegin(boolean refresh) {
        hideSpinner();
    }

    @Override
    public void onLoadComplete(int loaderType) {

        // The spinner is hidden for every completed load, even those that start no match refresh.
        postHideSpinner();

        // Phones only. A heat map load does not re-run the match loader: the summary tab swaps in
        // a fresh heat map fragment (and so a fresh heat map load) on every match load, and a
        // reload from here would repeat that without end.
        if(!BaseConfig.isTabletApp && (loaderType == GarreMexFormGuideFragment.LOADER_TYPE
                || loaderType == GarreMexNewsFragment.LOADER_TYPE
                || loaderType == GarreMexPlayByPlayFragment.LOADER_TYPE
                || loaderType == GarreMexPlayerStatsFragment.LOADER_TYPE
                || loaderType == GarreMexStatsFragment.LOADER_TYPE
                || loaderType == GarreMexVideoFragment.LOADER_TYPE
                || loaderType == TeamListFragment.LOADER_TYPE)) {
            dispatchLoadersRefresh(false);
        }

    }

    public void dispatchLoadersRefresh(boolean refresh)
    {
        matchLoader.refresh(matchWrapper, refresh);
    }

    @Override
    public boolean shouldAutoupdate() {
        // Keeps updating until the match is FINAL. Before the first populate the state is null,
        // which also counts as not final.
        return (currentMatchState != Game.GameState.FINAL);
    }

    @Override
    protected boolean isLoading() {
        return matchLoader.isLoading();
    }

    @Override
    public void autoupdate() {
        DLog.v("AUTOUPDATE", "got call to autoupdate");

        // Updates are skipped while full screen is on.
        if (!isFS)
        {
            refresh(false);
        }
    }

    protected void loadWithNode(Node rootNode) {
        // Replaces the static game that every instance shares, before any listener runs.
        matchData = new Game(rootNode);

        // Listeners run while the list lock is held. Null entries are skipped, and a listener
        // added twice is called twice.
        synchronized (loadListeners) {

            for (MatchDataLoadListener loadListener : loadListeners) {

                if (loadListener != null) {
                    loadListener.onMatchDataLoaded(matchData);
                }

            }
        }

        // Posted only when onResume has already created popupHandler. Before that, the splash for
        // this load is not shown.
        if (popupHandler != null)
             popupHandler.post(()->showBusinessPopup(matchData.splash));

    }

    public interface MatchDataLoadListener {
        void onMatchDataLoaded(Game matchData);
    }

    /**
     * Adds under the same lock that loadWithNode iterates with, so adding cannot interfere with a
     * notification in progress.
     */
    public void addLoadListener(MatchDataLoadListener listener) {
        synchronized (loadListeners) {
            loadListeners.add(listener);
        }

    }

    @Override
    public void onPlayerSelected(PositionPlayer positionPlayer) {
        Log.d("PLAYER_ID", "onPlayerSelected() called with: player = [" + positionPlayer.id + "]");
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("Player Activity Player ID", positionPlayer.id);
        startActivity(intent);
    }

    @Override
    public MediaItem getCurrentMediaItem() {

        // The player fragment asks for this item. Callers must only create the fragment when
        // liveMedia exists, as playLiveVideo checks, or this throws.
        if (matchData == null || matchData.liveMedia == null)
            throw new IllegalArgumentException();

        return matchData.liveMedia;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape enters full screen and portrait leaves it, although setScreenOrientation only
        // enters full screen while the player is enabled.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setScreenOrientation(true);
        } else {
            setScreenOrientation(false);
        }
    }

    /**
     * Full screen needs both landscape and an enabled player; any other case restores the normal
     * layout. isFS is set either way, which also pauses autoupdate.
     */
    public void setScreenOrientation(boolean full_screen) {

        isFS = full_screen;

        //enter full screen mode
        if (full_screen && livePlayerEnabled) {
            stretchVideoContainer();
            hideActionBar();
            hideSystemUi();
            hideBottomTabBar();
            notifyFragmentFullScreenEntry();
            hideTabs();
            // Marks the next run of any pending overlay-hide timer to be skipped, because the
            // overlay is hidden just below anyway.
            oldTimerNuke = true;
            hideOverlayControls();

        } else {
            unStretchVideoContainer();
            showActionBar();
            showSystemUi();
            unhideBottomTabBar();
            notifyFragmentFullScreenExit();
            showTabs();
            hideOverlayControls();
        }
        // Loads the sponsor icon and attaches its click listener again whenever the layout
        // changes, if the game has an icon URL.
        if (matchData != null && matchData.kayoLiveVideoIconUrl != null && !matchData.kayoLiveVideoIconUrl.isEmpty() )
        {
            setKayoButtonOnClickListener();
        }
    }

    public void showPlayerCloseButton() {
        // In full screen the close button stays hidden even when the overlay is shown.
        if (!isFS) playerCloseButton.setVisibility(View.VISIBLE);
    }

    public void hidePlayerCloseButton() {
        playerCloseButton.setVisibility(View.GONE);
    }

    private void notifyFragmentFullScreenEntry() {
        FragmentManager fm = getSupportFragmentManager();
        // Tells every attached fragment that implements VideoFragmentInterface, not only the live
        // player.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof VideoFragmentInterface)
                ((VideoFragmentInterface) fragment).onEnterFullScreen();
        }
    }

    private void notifyFragmentFullScreenExit() {
        FragmentManager fm = getSupportFragmentManager();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof VideoFragmentInterface)
                ((VideoFragmentInterface) fragment).onExitFullScreen();
        }
    }

    @Override
    public void hideBottomTabBar() {
        super.hideBottomTabBar();
    }

    private void stretchVideoContainer() {
        // Tablets may get a fixed-size box; phones always fill the whole screen.
        if (Config.isTabletApp)
            stretchVideoContainerForTablets();
        else
            stretchVideoContainerForNonTablets();
    }

    private void stretchVideoContainerForTablets() {
        // The ratio is 16 * 1f / 9 ≈ 1.78. The 1f forces float division, since integer 16 / 9
        // would give 1.
        if (UiUtils.isScreenLargerThan(this, MAX_TABLET_DIAGONAL_SCREEN_SIZE))
            setContainerAndVideoViewDimensions(UiUtils.calculateHeightWidthForDiagonal(
                    UiUtils.pixelsFromInches(MAX_TABLET_DIAGONAL_SCREEN_SIZE, this),
                    (ASPECT_RATIO_WIDTH * 1f / ASPECT_RATIO_HEIGHT)));
        else
            stretchVideoContainerForNonTablets();
    }

    private void stretchVideoContainerForNonTablets() {
        setContainerAndVideoViewDimensions(UiUtils.getEntireScreenDimensions(this));
    }

    private void unStretchVideoContainer() {
        // A width and height of 0 mean "match constraints", so the 16:9 ratio fixes the player
        // size again.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.container);

        constraintSet.constrainWidth(R.id.player_fragment_container, 0);
        constraintSet.constrainHeight(R.id.player_fragment_container, 0);

        constraintSet.setDimensionRatio(R.id.player_fragment_container,
                ASPECT_RATIO_WIDTH + ":" + ASPECT_RATIO_HEIGHT);
        constraintSet.applyTo(binding.container);

        // Puts back videoFrame's constraints from before full screen. It is skipped if playback
        // never captured them.
        if (setVideoFrame != null)
            setVideoFrame.applyTo((ConstraintLayout) videoFrame);

        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the root layout fills its parent
        // again.
        setScrollViewDimensions(new UiUtils.HeightWidth(-1.0, -1.0));
    }

    private void setContainerAndVideoViewDimensions(UiUtils.HeightWidth heightWidth) {
        setScrollViewDimensions(heightWidth);
        setVideoViewDimensions(heightWidth);
    }

    private void setScrollViewDimensions(UiUtils.HeightWidth heightWidth) {
        ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();
        // The double sizes are truncated to whole pixels when cast to int.
        layoutParams.width = (int) heightWidth.getWidthPixels();
        layoutParams.height = (int) heightWidth.getHeightPixels();
        binding.rootLayout.setLayoutParams(layoutParams);
    }

    private void setVideoViewDimensions(UiUtils.HeightWidth heightWidth) {

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.container);

        // The ratio is cleared before fixed sizes are set, then set again. The same set is applied
        // to both the container and videoFrame.
        constraintSet.setDimensionRatio(R.id.player_fragment_container, null);
        constraintSet.constrainWidth(R.id.player_fragment_container, (int) heightWidth.getWidthPixels());
        constraintSet.constrainHeight(R.id.player_fragment_container, (int) heightWidth.getHeightPixels());

        constraintSet.setDimensionRatio(R.id.player_fragment_container,
                ASPECT_RATIO_WIDTH + ":" + ASPECT_RATIO_HEIGHT);

        constraintSet.applyTo(binding.container);

        constraintSet.applyTo((ConstraintLayout) videoFrame);
    }


    /**
     * Updates the view after the data has been loaded. Method does not populate views if it is
     * finishing.
     */
    protected void populate() {

        // Nothing is done before the first load or while the activity is finishing.
        if (matchData == null || isFinishing()) return;

        // Runs on the first populate and on every state change. For example, a game that moves
        // from PREVIEW to CURRENT with liveMedia turns the player back on, even if the user had
        // closed it.
        if(currentMatchState == null || currentMatchState != matchData.state) {
            livePlayerEnabled = Config.AUTO_PLAY_LIVE_VIDEO_ENABLED && matchData.liveMedia != null;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && livePlayerEnabled) {
            format.setViewVisibility(tabLayout, View.GONE);

        } else {
            format.setViewVisibility(tabLayout, View.VISIBLE);
        }

        updateTitlebarGameScores();

        DLog.v("AUTOUPDATE", "Autoupdating because state is current");
        // Asked to start on every populate; shouldAutoupdate is what stops updates once the game
        // is FINAL.
        AutoupdateManager.startUpdating(this, mainHandler);

        // If the match has video streaming available, then enable the player.
        if (matchData.liveMedia != null) {
            // In landscape with the player on, the tabs give way to the video.
            if (isLandscapeOrientation() && livePlayerEnabled)
                hideTabs();

            // Lock phones to portrait while the live player is off
            if ((!Config.isTabletApp) && (!livePlayerEnabled))
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Sets the same subscribe button and label rules as onResume, now applied to the
            // freshly loaded media.
            if (!BelravelAccountManager.isLivePassSubscriber() && matchData.liveMedia.exclusive) {
                subscribeLivePass.setVisibility(View.VISIBLE);
                formatter.formatTextView(playerMinimised, R.id.watch_live_text, getResources().getString(R.string.watch_preview));
            } else {
                subscribeLivePass.setVisibility(View.GONE);
                formatter.formatTextView(playerMinimised, R.id.watch_live_text, getResources().getString(R.string.watch_live));
            }

            // The player starts by itself only on the first load, or on the load that follows a
            // location refresh. Checks run in order: preview eligibility, subscription,
            // non-exclusive media. If none holds, onPreviewFinished closes the player.
            if (firstLoad || waitingForRefresh) {
                if (livePlayerEnabled) {

                    if(PreviewManager.eligibleForPreview(matchData.liveMedia, this)) {
                        format.setViewVisibility(videoFrame, View.VISIBLE);
                        liveVideoPlayer();

                    } else if(BelravelAccountManager.isLivePassSubscriber()) {
                        format.setViewVisibility(videoFrame, View.VISIBLE);
                        liveVideoPlayer();
                    } else if(matchData.liveMedia != null && !matchData.liveMedia.exclusive) {
                        format.setViewVisibility(videoFrame, View.VISIBLE);
                        liveVideoPlayer();
                    } else
                        onPreviewFinished();

                }
                // Cleared even when the player is off, so only the single load that follows a
                // location refresh is affected.
                waitingForRefresh = false;
            }

            // Offers the minimised bar whenever the frame is not on screen but the user could
            // watch, through a preview or a subscription.
            if(!videoFrame.isShown() && (PreviewManager.eligibleForPreview(matchData.liveMedia, this) || BelravelAccountManager.isLivePassSubscriber())) {
                playerMinimised.setVisibility(View.VISIBLE);
            }
        }
        // If there is no live media, disable the player.
        else {

            // With no live media, phones are locked to portrait and every player view is hidden.
            if (!Config.isTabletApp)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoFrame.setVisibility(View.GONE);
            playerMinimised.setVisibility(View.GONE);
            subscribeLivePass.setVisibility(View.GONE);
        }

        if(firstLoad)
            updateAd();

        // Built once per populate and captured by the analytics page listener below, so later page
        // reports use the description from the last rebuild.
        final String matchDescription = "("+matchData.date_formatted + ") "+ matchData.homeTeam.name + " vs " + matchData.awayTeam.name;

        // Tabs are rebuilt only when the state changes; otherwise the existing pages are refreshed
        // through notifyDataSetChanged and getItemPosition.
        if (currentMatchState == null || currentMatchState != matchData.state) {

            currentMatchState = matchData.state;

            types = new ArrayList<>();
            titles = new ArrayList<>();

            switch (matchData.state) {
                case PREVIEW:
                    // Head to head replaces match stats on the preview tab
                    types.add(GarreMexTabFragment.Type.FORM_GUIDE);
                    titles.add(getString(R.string.head_to_head));

                    types.add(GarreMexTabFragment.Type.TEAM_LIST);
                    titles.add(getString(R.string.team_lists));

                    // Competitions with id 13 or 14 get no news tab, which moves the later tabs
                    // one place left.
                    if (!"13".equals(matchData.competition.id) && !"14".equals(matchData.competition.id)) {
                        types.add(GarreMexTabFragment.Type.NEWS);
                        titles.add(getString(R.string.news_and_video));
                    }


                    if(TMAnalyticsManager.OMNITURE_ENABLED) {
                        // The first tab's title is reported here because the pager does not call
                        // onPageSelected for the page it opens on.
                        TMAnalyticsManager.reportGarreMexPrematch(titles.get(0), matchDescription);
                    }
                    break;

                // FINAL shows summary, play-by-play, news and player stats; the default branch
                // covers every other non-PREVIEW state with the same types under a stats title.
                case FINAL:
                    types.add(GarreMexTabFragment.Type.MATCH_STATS);
                    titles.add(getString(R.string.summary));

                    types.add(GarreMexTabFragment.Type.PLAY_BY_PLAY);
                    titles.add(getString(R.string.play_by_play));

                    if (!"13".equals(matchData.competition.id) && !"14".equals(matchData.competition.id)) {
                        types.add(GarreMexTabFragment.Type.NEWS);
                        titles.add(getString(R.string.news_and_video));
                    }

                    types.add(GarreMexTabFragment.Type.PLAYER_STATS);
                    titles.add(getString(R.string.player_stats));

                    if(TMAnalyticsManager.OMNITURE_ENABLED) {
                        TMAnalyticsManager.reportGarreMexPostmatch(titles.get(0), matchDescription);
                    }
                    break;

                default:
                    types.add(GarreMexTabFragment.Type.MATCH_STATS);
                    titles.add(getString(R.string.stats));

                    types.add(GarreMexTabFragment.Type.PLAY_BY_PLAY);
                    titles.add(getString(R.string.play_by_play));

                    if (!"13".equals(matchData.competition.id) && !"14".equals(matchData.competition.id)) {
                        types.add(GarreMexTabFragment.Type.NEWS);
                        titles.add(getString(R.string.news_and_video));
                    }

                    types.add(GarreMexTabFragment.Type.PLAYER_STATS);
                    titles.add(getString(R.string.player_stats));

                    if(TMAnalyticsManager.OMNITURE_ENABLED) {
                        TMAnalyticsManager.reportGarreMexLivematch(titles.get(0), BelravelAccountManager.isLivePassSubscriber(), matchDescription);
                    }
                    break;
            }

            // A fresh adapter each time the state changes, so every page is rebuilt from the
            // current matchData.
            adapter = new GarreMexFragmentPagerAdapter(fragmentManager);

            viewPager.setAdapter(adapter);

            // Replaces the tabs with one per page, labelled by getPageTitle.
            tabLayout.setupWithViewPager(viewPager);

            if(newsId != null) {
                // Index 2 is the news tab only when the competition has one. The title check stops
                // another tab from being selected when news is missing.
                TabLayout.Tab newsTab = tabLayout.getTabAt(2);
                if (!newsId.isEmpty() && newsTab != null && newsTab.getText().equals("News & Video"))
                    newsTab.select();
            }

            // Restore the previously selected tab on tablets
            if (Config.isTabletApp) {
                TabLayout.Tab restoredTab;
                if (currentPosition >= 0) {
                    restoredTab = tabLayout.getTabAt(currentPosition);
                } else {
                    restoredTab = tabLayout.getTabAt(0);
                }

                if (restoredTab != null)
                    restoredTab.select();
            }

            if(TMAnalyticsManager.OMNITURE_ENABLED) {
                // Removes the listener from the previous rebuild so each page change is reported
                // once.
                if (analyticsPageListener != null)
                    viewPager.removeOnPageChangeListener(analyticsPageListener);
                analyticsPageListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        if(matchData != null) {
                            switch (matchData.state) {
                                case PREVIEW:
                                    TMAnalyticsManager.reportGarreMexPrematch(titles.get(position), matchDescription);
                                    break;
                                case CURRENT:
                                    TMAnalyticsManager.reportGarreMexLivematch(titles.get(position), BelravelAccountManager.isLivePassSubscriber(), matchDescription);
                                    break;
                                case FINAL:
                                    TMAnalyticsManager.reportGarreMexPostmatch(titles.get(position), matchDescription);
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                viewPager.addOnPageChangeListener(analyticsPageListener);
            }

        } else {
            // Existing fragments are kept or dropped by getItemPosition; new positions are filled
            // in through getItem.
            adapter.notifyDataSetChanged();
        }

        // Cleared only after a complete populate; the early return at the top leaves it untouched.
        firstLoad = false;
    }

    /**
     * Update the contents of the titlebar
     */
    public void updateTitlebar() {

        // Swaps the logo title for a score title. It does nothing until a game has loaded.
        if (matchData == null) return;

        defaultTitle = false;

        // Refreshes the radio button and list along with the title.
        populateRadio();

        LayoutInflater inflater = LayoutInflater.from(this);
        View titlebarView = inflater.inflate(R.layout.match_centre_titlebar_view, null);
        ImageView leftLogo = (ImageView) titlebarView.findViewById(R.id.titlebar_left_logo);
        ImageView rightLogo = (ImageView) titlebarView.findViewById(R.id.titlebar_right_logo);

        Picasso.get().load(LogoFactory.logoUrl(matchData.homeTeam.triCode, LogoFactory.BackgroundType.DARK)).into(leftLogo);
        Picasso.get().load(LogoFactory.logoUrl(matchData.awayTeam.triCode, LogoFactory.BackgroundType.DARK)).into(rightLogo);

        TextView leftScore = (TextView) titlebarView.findViewById(R.id.titlebar_left_score);
        TextView rightScore = (TextView) titlebarView.findViewById(R.id.titlebar_right_score);

        // PREVIEW hides the scores and shows the date and time. FINAL shows the scores and the
        // period and hides the title. Every other state shows LIVE and the state string in green.
        switch (matchData.state) {
            case PREVIEW:
                format.setViewVisibility(leftScore, View.GONE);
                format.formatTextView(titlebarView, R.id.titlebar_title, matchData.date_formatted_short_aus.toUpperCase(), true);
                format.formatTextView(titlebarView, R.id.titlebar_subtitle, matchData.time_formatted.toUpperCase(), true).setTextColor(Color.WHITE);
                format.setViewVisibility(rightScore, View.GONE);
                break;
            case FINAL:
                format.formatTextView(leftScore, matchData.homeTeam.score, true);
                format.formatTextView(titlebarView, R.id.titlebar_subtitle, matchData.period.toUpperCase(), true).setTextColor(Color.WHITE);
                format.setViewVisibility(titlebarView, R.id.titlebar_title, View.GONE);
                format.formatTextView(rightScore, matchData.awayTeam.score, true);
                break;
            default:
                format.formatTextView(leftScore, matchData.homeTeam.score, true);
                format.formatTextView(titlebarView, R.id.titlebar_title, "LIVE", true);
                format.formatTextView(titlebarView, R.id.titlebar_subtitle, matchData.state_string.toUpperCase(), true).setTextColor(ContextCompat.getColor(this, R.color.rebrand_green));
                format.formatTextView(rightScore, matchData.awayTeam.score, true);
                break;
        }

        // The higher score is bold and the other light; a draw makes both light. For example, home
        // 18 and away 12 give a bold left score.
        if (matchData.homeTeam.score_int > matchData.awayTeam.score_int) {
            leftScore.setTypeface(FontService.RL2Bold(this));
            rightScore.setTypeface(FontService.RL2Light(this) );
        }
        else if (matchData.homeTeam.score_int < matchData.awayTeam.score_int) {
            rightScore.setTypeface(FontService.RL2Bold(this) );
            leftScore.setTypeface(FontService.RL2Light(this));
        } else {
            rightScore.setTypeface(FontService.RL2Light(this));
            leftScore.setTypeface(FontService.RL2Light(this));
        }

        titlebar.setNavigationIcon(titlebar.getNavigationIcon());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);

        titlebarView.setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        actionBar.setCustomView(titlebarView, new Toolbar.LayoutParams(Gravity.CENTER));

    }

    /**
     * Runs on every populate but changes the title only when the score title from updateTitlebar
     * is in place. The logo title has none of these views, so it is left alone. It needs
     * matchData, which populate guarantees.
     */
    private void updateTitlebarGameScores() {
        if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
            View titlebarView = getSupportActionBar().getCustomView();
            TextView leftScore = (TextView) titlebarView.findViewById(R.id.titlebar_left_score);
            TextView rightScore = (TextView) titlebarView.findViewById(R.id.titlebar_right_score);
            TextView title = (TextView) titlebarView.findViewById(R.id.titlebar_title);
            TextView subTitle = (TextView) titlebarView.findViewById(R.id.titlebar_subtitle);

            if (title != null && subTitle != null && leftScore != null && rightScore != null) {
                leftScore.setText(matchData.homeTeam.score);
                rightScore.setText(matchData.awayTeam.score);

                // FINAL leaves the title text as it is, because updateTitlebar hid that view for
                // finished games.
                switch (matchData.state) {
                    case PREVIEW:
                        title.setText(matchData.date_formatted_short_aus.toUpperCase());
                        subTitle.setText(matchData.time_formatted.toUpperCase());
                        break;
                    case FINAL:
                        subTitle.setText(matchData.period.toUpperCase());
                        break;
                    default:
                        title.setText("LIVE");
                        subTitle.setText(matchData.state_string.toUpperCase());
                        break;
                }
                if (matchData.homeTeam.score_int > matchData.awayTeam.score_int) {
                    leftScore.setTypeface(FontService.RL2Bold(this));
                    rightScore.setTypeface(FontService.RL2Light(this) );
                }
                else if (matchData.homeTeam.score_int < matchData.awayTeam.score_int) {
                    rightScore.setTypeface(FontService.RL2Bold(this) );
                    leftScore.setTypeface(FontService.RL2Light(this));
                } else {
                    rightScore.setTypeface(FontService.RL2Light(this));
                    leftScore.setTypeface(FontService.RL2Light(this));
                }
            }

        }
    }


    @Override
    public void populateTitlebar() {

        // Lays out the logo title, which the screen starts with and which resetTitleBar restores.
        titlebar.setNavigationIcon(titlebar.getNavigationIcon());

        Drawable d = ContextCompat.getDrawable(this, R.drawable.titlebar_logo);

        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView titleView = new ImageView(this);
        titleView.setImageDrawable(d);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        titleView.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        actionBar.setCustomView(titleView, new Toolbar.LayoutParams(Gravity.CENTER));
        titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.titlebar_color));

    }

    public void resetTitleBar() {
        // Nothing to undo while the logo title is already shown.
        if (defaultTitle)
            return;
        
        populateTitlebar();

        if(radioMenuItem != null ){
            boolean radioBtnVisible = radioMenuItem.isVisible();
        }
        Log.d("RADIO_CHECK", "resetTitleBar() called [" + radioMenuItem.isVisible() + "]");
        titlebar.setNavigationIcon(titlebar.getNavigationIcon());
        defaultTitle = true;


    }


    protected void setLivePassLogo() {

        titlebarImageView3 = new ImageView(this);

        Drawable d = ContextCompat.getDrawable(this, R.drawable.symetia_logo);

        // A 25 by 24 dp logo at the bottom right. Its bottom margin is the toolbar's top and
        // bottom title margins plus 10dp; with both margins at 0 that is just 10dp in pixels.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(dpToPixels(25), dpToPixels(24), Gravity.RIGHT);

        int bottomMargin = titlebar.getTitleMarginBottom() + titlebar.getTitleMarginTop() + dpToPixels(10);

        params.setMargins(0, 0, dpToPixels(10), bottomMargin);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        titlebarImageView3.setImageDrawable(d);
        titlebar.addView(titlebarImageView3, params);

    }


    /**
     * When radio data is already loaded and the manager reports a pending fix, the saved stream is
     * applied again and the list is rebuilt. Otherwise the data is loaded once, and later calls
     * only repopulate.
     */
    protected void updateRadio() {

        // use the loaded radio data if there is any, otherwise load it

        if ((radioData != null && (radioData.size() > 0) && mRadioManager.radioPendingFix())) {
            Stream s = radioData.streamForId(selectedRadioStreamId);
            if (s != null)
                mRadioManager.setRadioStream(s);
            DLog.v("Radio", "calling populate radio from updateRadio()");
            populateRadio();
        }
        else
        {
            if (radioLoader == null)
            {
                DLog.v("Radio", "calling load radio from updateRadio()");
                loadRadioData();
            }
            else
            {
                DLog.v("Radio", "calling populateradio from updateRadio()");
                populateRadio();
            }
        }
    }

    protected void loadRadioData() {

        DLog.v("Radio", "Loading radio data");

        // The URL is the base URL, the radio path and gameId, captured when the loader is created.
        String url = BaseConfig.getBaseUrl() + getResources().getString(R.string.LOADING_PATH_RADIO) + gameId;

        // Only one radio loader is ever created, so the radio data is fetched at most once per
        // activity.
        if (this.radioLoader == null)
        {
            this.radioLoader = new DataLoader(0, this, true)
            {
                @Override
                protected String getLoadingUrl() {
                    return url;
                }

                @Override
                protected boolean loadRequired() { return true; }
            };

            this.radioWrapper = new DataLoader.LoadFunctionWrapper()
            {
                @Override
                public void loadJSONCallback(String responseString) {
                }
                @Override
                public void populateCallback()
                {
                        /**
                         * Populate loaded data
                         */
                    DLog.v("Radio", "calling populate radio from loader callback");
                    populateRadio();
                }

                @Override
                public void loadCallback(Node rootNode) {
                    DLog.v("Load callback for radio data");
                    // Parsing happens in loadCallback and the view update in populateCallback, so
                    // populateRadio sees the new data.
                    radioData = new RadioData(rootNode);
                }
            };
            radioLoader.nodeUpdater = false;
            radioLoader.dispatchLoad(radioWrapper, false);
        }
    }

    /**
     * Without data the button is hidden. With data the list is rebuilt, the selected stream is
     * applied again, and the button appears only when toolbar radio is enabled and a stream is
     * enabled; in that case the toolbar's right frame is also cleared.
     */
    private void populateRadio()
    {
        DLog.v("Radio", "Populating radio data.  Data is null? " + (radioData == null));

        if (radioData == null)
        {
            mRadioManager.setRadioButtonVisible(false);
        }
        else
        {
            DLog.v("Radio", "radio data size: "+radioData.size());

            if (radioData != null && radioData.size() > 0)
            {
                setupRadioSelector(radioData, selectedRadioStreamId);

                Stream s = radioData.streamForId(selectedRadioStreamId);
                if (s != null && (selectedRadioStreamId.length() > 0))
                    mRadioManager.setRadioStream(s);

                if (mRadioManager.toolbarRadioEnabled()) {
                    DLog.v("Radio", "Showing radio button.  Enabled stream? " + radioData.hasEnabledStream());

                    mRadioManager.setRadioButtonVisible(radioData.hasEnabledStream());
                    if (titlebar.rightFrame != null && radioData.hasEnabledStream()){
                        titlebar.rightFrame.removeAllViews();
                    }

                } else
                    DLog.v("Radio", "Not showing radio button because title bar radio is not enabled");
            }
            else {

                DLog.v("Radio", "Not showing radio button because radio data is null");
                mRadioManager.setRadioButtonVisible(false);
            }
        }
    }

    private void setupRadioSelector(RadioData radioData, String selectedRadioStreamId)
    {
        DLog.v("Radio", "Call to setupRadioSelector.  Data is null? " + (radioData == null));
        // Rows are rebuilt from scratch on every call, so repeated populates do not add
        // duplicates.
        radioFrame.removeAllViews();
        if (radioData == null || radioData.size() == 0)
        {
            DLog.v("Radio", "called return in setup radio selector");
            radioFrame.setVisibility(View.GONE);
            return;
        }

        for (Stream s : radioData)
        {
            // Disabled streams get no row, so they cannot be picked.
            if (!s.is_enabled)
                continue;

            DLog.v("Radio", "adding radio stream item for " + s.label);

            View view = inflate.inflate(R.layout.radio_selector_item_row, null);
            format.formatTextView(view, R.id.stream_name, s.label);
            // The Stream is stored as the row's tag. onClick and selectRadioListItem both rely on
            // every child of radioFrame carrying one.
            view.setTag(s);
            view.setOnClickListener(this);
            radioFrame.addView(view);

        }
        if (selectedRadioStreamId.length() > 0)
            selectRadioListItem(selectedRadioStreamId);

    }

    private void handleRadioClick()
    {
        // While the stream is playing, a click on the radio button stops it; otherwise the click
        // opens or closes the list.
        DLog.v("Radio", "Got radio click.  Is radio buffering? " + RadioService.BUFFERING);
        // if radio is currently starting/stopping ignore this click
        if (RadioService.BUFFERING)
            return;

        // the service is running.  Any click on the image view stops it immediately
        if (RadioService.PLAYING)
        {
            stopRadioStream();
            return;
        }
        DLog.v("Radio", "Radio list shown?"+radioFrame.isShown());

        // visibility of services list toggles if service is not running
        if (radioFrame.isShown())
            hideRadioList();
        else
            showRadioList();

    }

    private void stopRadioStream()
    {
        // Toggles the current stream off, then clears the selection so no row stays highlighted.
        mRadioManager.toggleRadio();
        selectedRadioStreamId = "";
        selectRadioListItem(selectedRadioStreamId);
        hideRadioList();
    }

    private void selectRadioStream(View view, Stream s)
    {
        selectedRadioStreamId = s.id;
        selectRadioListItem(s.id);
        // The chosen stream is handed to the manager before toggleRadio, so the toggle acts on
        // that stream.
        mRadioManager.setRadioStream(s);
        mRadioManager.toggleRadio();
        hideRadioList();
        if (TMAnalyticsManager.OMNITURE_ENABLED)
        {
            TMMobile.tmLiveStreamTuneIn(s.label);
        }
    }

    private void showRadioList()
    {
        DLog.v("Radio", "Show radio list");
        DLog.v("Radio", "Radio child count: "+radioFrame.getChildCount());
        format.setViewVisibility(radioFrame, View.VISIBLE);
    }

    private void hideRadioList()
    {
        DLog.v("Radio", "Hide radio list");
        format.setViewVisibility(radioFrame, View.GONE);
    }

    private void selectRadioListItem(String stream_id)
    {
        DLog.v("Radio", "Call to selectRadioListItem");
        // Highlights the row whose Stream id matches and clears the background of every other row.
        // stopRadioStream passes an empty id to clear the highlight.
        for (int i=0; i<radioFrame.getChildCount() ; i++)
        {
            View c = radioFrame.getChildAt(i);
            if (stream_id.equals(((Stream)c.getTag()).id))
                c.setBackgroundResource(R.drawable.titlebar_drawer_tap);
            else
                c.setBackgroundResource(0);
        }
    }

    public void liveVideoPlayer(){

        // Dereferences liveMedia, so callers must only reach this when the game has live media.
        if(matchData != null && matchData.liveMedia.isFenced) {

            /**
             * Geo-fenced stream without a video id: location is needed
             */
            if(matchData.liveMedia.video_id.isEmpty()) {

                // Without the location permission, the user is asked first through the explanation
                // popup. With it already granted, a fenced stream that still has no video id shows
                // the region dialog, closes the player and offers the minimised bar again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    showIntermediatePopup();

                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("NRL broadcasts are only available in Australia. Please check your location settings.")
                            .setPositiveButton("Ok", (dialog, which) -> {
                                dialog.dismiss();

                            })
                            .setCancelable(true)
                            .show();

                    closeVideoPlayer();
                    playerMinimised.setVisibility(View.VISIBLE);
                }

            } else
                playLiveVideo();
        } else {

            /**
             *  Live video not geo-fenced
             */
            playLiveVideo();
        }
    }

    private void playLiveVideo() {
        // The frame's constraints are captured before any full-screen resize, so
        // unStretchVideoContainer can restore them.
        videoFrame.setVisibility(View.VISIBLE);
        setVideoFrame = new ConstraintSet();
        setVideoFrame.clone((ConstraintLayout) videoFrame);

        // Guards against a second player: a fragment with FRAGMENT_TAG already attached means
        // nothing more is set up.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null && matchData != null && matchData.liveMedia != null) {

            //Instantiate controlsOverlay functions
            timer = () -> {
                if (!oldTimerNuke) {
                    hideOverlayControls();
                    oldTimerOn = false;
                    oldTimerNuke = false;
                } else {
                    oldTimerNuke = false;
                }
            };

            //Check if Kayo ad variables are set and add the modal click listener
            if (matchData != null && matchData.kayoLiveVideoIconUrl != null && !matchData.kayoLiveVideoIconUrl.isEmpty()) {
                setKayoButtonOnClickListener();
            }

            //Check if stats overlay is turned on and call network call function to update stats
            if (matchData.liveMedia.enablePlayerStatsOverlay) {
                playerStatsUrl = BaseConfig.getBaseUrl() + getResources().getString(R.string.LOADING_PATH_MATCH_PLAYER_STATS) + gameId;
                Log.v("playerStatsUrl", playerStatsUrl);
                Log.v("matchState",matchData.state_string);
                // Stats polling starts only when the media enables the overlay, and it uses gameId
                // from the intent.
                callNetwork(playerStatsUrl);
            }


            playerFragment = YCBrightcoveFragment.getInstance();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.player_fragment_container, (Fragment) this.playerFragment, FRAGMENT_TAG);
            // commitAllowingStateLoss lets the player be added even after the state has been
            // saved, for example from a location callback. A fragment added that late is not
            // restored with the saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    public void callNetwork(String playerStatsUrl) {
        // Each run fetches on the io scheduler and delivers on the main thread. Completion posts
        // the next run after 30000 ms, which is 30 seconds. An error ends the cycle, because
        // onError does not post again.
        statsRunnable = new Runnable() {
            @Override
            public void run()
            {
                getStatsObservable(playerStatsUrl, matchData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GamePlayerData>() {
                            @Override
                            public void onCompleted() {
                                mainHandler.postDelayed(statsRunnable, 30000);
                            }

                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onNext(GamePlayerData gamePlayerData) {
                                ((YCBrightcoveFragment) playerFragment).displayData(gamePlayerData);
                            }
                        });
            }
        };
        mainHandler.post(statsRunnable);
    }

    /**
     * Static, so the pending request holds the game but not the activity. The call runs
     * synchronously on the subscribing thread, which callNetwork sets to io.
     */
    private static Observable<GamePlayerData> getStatsObservable(String url, Game match) {
        return Observable.fromCallable(new Callable<GamePlayerData>() {
            @Override
            public GamePlayerData call() throws Exception {
                Response response = OkConnectionFactory.getOkHttpClient().newCall(
                        new Request.Builder()
                                .url(ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS))
                                .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS))
                                .build()).execute();

                // A successful response body is read as XML and parsed into player data for the
                // game. Any other response is closed and null is returned.
                if (response.isSuccessful()) {
                    String xml = response.body().string();
                    Node sampleNode = NodeFactory.nodeFromString(xml);
                    return new GamePlayerData(sampleNode, match.gameId);
                }
                response.close();
                return null;
            }
        });
    }

    /**
     * SETUP FUNCTIONS
     */

    private void setupOverlayControls() {
        // Both views come from binding, so populateViews must have set it first.
        playerCloseButton = binding.controlsOverlay.findViewById(R.id.player_close);
        kayoVideoIcon = binding.controlsOverlay.findViewById(R.id.kayo_sponsor_button);
    }

    public void showOverlayControls() {
        binding.controlsOverlay.setVisibility(View.VISIBLE);

        showPlayerCloseButton();
        showKayoButton();

        // Hides the controls 3 seconds later (DateUtils.SECOND_IN_MILLIS * 3 = 3000 ms). Each show
        // posts another run without removing earlier ones; the oldTimer flags decide which run
        // actually hides.
        binding.controlsOverlay.postDelayed(timer, DateUtils.SECOND_IN_MILLIS * 3);
    }

    public void hideOverlayControls() {
        binding.controlsOverlay.setVisibility(View.GONE);

        hidePlayerCloseButton();
        hideKayoButton();
    }

    /**
     * Toggles the overlay controls when the player container is tapped.
     */
    public void setupFullScreenButtonTimer() {
        // A tap hides visible controls and sets oldTimerOn. A tap that shows them copies
        // oldTimerOn into oldTimerNuke. For example: show, hide, then show again within 3 seconds;
        // the first delayed run sees the nuke flag and only clears it, and the second run hides
        // the controls.
        binding.playerFragmentContainer.setOnClickListener(view -> {
            if (binding.controlsOverlay.getVisibility() == View.VISIBLE) {
                oldTimerOn = true;
                hideOverlayControls();
            } else {
                oldTimerNuke = oldTimerOn;
                showOverlayControls();
            }
        });

    }

    // Kayo Ad
    private void setKayoButtonOnClickListener() {
        // Loads the icon from the game's URL. The click opens the modal and records the tap.
        Picasso.get().load(matchData.kayoLiveVideoIconUrl).into(kayoVideoIcon);
        kayoVideoIcon.setOnClickListener(view -> {
            showKayoModal();
            TMMobile.tmTrackState("LiveVideo:Kayo Logo Click", null);

        });
    }


    public void showKayoButton() {
        // The icon shows only in full screen or when BaseConfig.isTABLET is set; any other case
        // hides it.
        if(isFS || BaseConfig.isTABLET) {
            kayoVideoIcon.setVisibility(View.VISIBLE);
        } else {
            hideKayoButton();
        }
    }

    public void hideKayoButton() {
        kayoVideoIcon.setVisibility(View.GONE);
    }

    /**
     * Fills a one-off dialog from the current matchData. The first button opens the click-through
     * URL; the second button and the close icon only dismiss the dialog.
     */
    private void showKayoModal() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_sponsor_modal_dialogue);
        ImageView heroImage = (ImageView) dialog.findViewById(R.id.hero_image);
        TextView sponsorTitle = (TextView) dialog.findViewById(R.id.sponsor_title);
        TextView sponsorSubtitle = (TextView) dialog.findViewById(R.id.sponsor_subtitle);
        Button buttonOne = (Button) dialog.findViewById(R.id.button_one);
        Button buttonTwo = (Button) dialog.findViewById(R.id.button_two);
        ImageView closeButton = (ImageView) dialog.findViewById((R.id.button_close));

        // kayo -- set the data to matchData;
        Picasso.get().load(matchData.kayoLiveVideoImageUrl).into(heroImage);
        sponsorTitle.setText(matchData.kayoLiveVideoTitle);
        sponsorSubtitle.setText(matchData.kayoLiveVideoMessage);

        buttonOne.setOnClickListener(view -> {
            YCUrlResolver.resolveUrl(new YCUrl(matchData.kayoLiveVideoClickthroughUrl), this);
            dialog.dismiss();
            TMMobile.tmTrackState("LiveVideo:Kayo Get Started Click", null);

        });
        buttonTwo.setOnClickListener(view -> {
            dialog.dismiss();
            TMMobile.tmTrackState("LiveVideo:Kayo No Thanks Click", null);

        });
        closeButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    // End Kayo Ad

    public void hideTabs() {
        tabLayout.setVisibility(View.GONE);
    }

    public void showTabs() {
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The branches are independent checks, not a chain: a radio row, a stats row, the card
        // close button and the profile button are each handled, and super.onClick always runs
        // afterwards.
        if (view.getTag() instanceof Stream)
        {
            Stream stream = (Stream) view.getTag();

            // if radio is currently starting/stopping ignore this click
            if (RadioService.BUFFERING)
                return;

            // the service is running.  Any click on this item will stop the currently running radio station
            if (RadioService.RUNNING)
            {
                DLog.v("Radio", "Service is running.  Calling toggle.");
                stopRadioStream();
            }

            else
            {
                selectRadioStream(view, stream);
            }
        }

        if (view instanceof StatsGroupStatRow) {
            if (view.getTag() != null && view.getTag() instanceof StatsGroupView.StatRow) {
                StatsGroupView.StatRow statRow = (StatsGroupView.StatRow) view.getTag();
                onPlayerSelected(statRow.tag);
            }
        }

        if (view.getId() == R.id.player_card_close) {
            cardsShowing = false;
            playerCardRecyclerView.setVisibility(View.GONE);
            playerCardTint.setVisibility(View.GONE);
        } else if (view.getId() == R.id.view_profile_button) {
            // Opens the profile only when both tags are Strings. The tricode extra is added only
            // when it is non-empty.
            if (view.getTag(R.string.player_id) != null
                    && view.getTag(R.string.player_id) instanceof String
                    && view.getTag(R.string.player_tricode) != null
                    && view.getTag(R.string.player_tricode) instanceof String) {

                String player_id = (String) view.getTag(R.string.player_id);
                String tricode = (String) view.getTag(R.string.player_tricode);

                Intent intent = new Intent(GarreMexActivity.this, PlayerActivity.class);
                intent.putExtra("Player Activity Player ID", player_id);
                if (!tricode.isEmpty()) {
                    intent.putExtra("Player Activity Tricode", tricode);
                }
                startActivity(intent);
            }
        }
        super.onClick(view);

    }

    @Override
    public String getAnalyticsMinorString() {
        return gameId;
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_match_centre;
    }

    public void onPlayerSelected(String player_id) {
        Log.d("PLAYER_ID", "onPlayerSelected() called with: playerId = [" + player_id + "]");
        Intent intent = new Intent(GarreMexActivity.this, PlayerActivity.class);
        intent.putExtra("Player Activity Player ID", player_id);
        startActivity(intent);
    }

    // Loads every player in playerIDs into the card adapter.
    // The spinner is hidden once the player matching id has been populated.
    private void fetchTeamPlayerData(ArrayList<String> playerIDs, PlayerCardAdapter adapter, String id) {
        // Starts one loader per id, and each adds its player to the adapter when it finishes, in
        // whatever order the loads complete. The spinner is hidden only when the player matching
        // id arrives, so id should be one of playerIDs.
        showSpinner();

        for (String playerId : playerIDs) {

            DataLoader loader = new DataLoader(0, this) {
                @Override
                protected String getLoadingId() {
                    return playerId;
                }

                @Override
                protected int getLoadingPath() {
                    return R.string.LOADING_PATH_PLAYER;
                }
            };
            loader.dispatchLoad(new DataLoader.LoadFunctionWrapper() {
                PlayerData statisticsPlayer;

                @Override
                public void loadJSONCallback(String responseString) {
                }

                @Override
                public void populateCallback() {
                    if (id.equals(playerId)) {
                        hideSpinner();
                    }
                    // A player that failed to parse is still added, with whatever statisticsPlayer
                    // holds at that point.
                    adapter.addPlayer(playerId, statisticsPlayer);

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void loadCallback(Node rootNode) {
                    statisticsPlayer = new PlayerData(rootNode);
                }
            },false);

        }
    }

    @Override
    protected boolean showBottomTabBar() {
        // The bottom tab bar gives way while player cards are shown.
        return !cardsShowing;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.match;
    }

    @Override
    protected boolean lockPortraitOnMobile() {
        // The screen starts locked to portrait. Only reopening the player from the minimised bar
        // switches it to follow the sensor.
        return true;
    }

    @Override
    protected boolean lockPortraitOnTablet() {
        return true;
    }

    public void closeVideoPlayer() {
       // Removes the fragment, hides the frame and turns the player off. Phones are also locked
       // back to portrait, which keeps the layout out of full screen.
       stopAndRemoveVideoFragment();

       if (videoFrame != null)
           videoFrame.setVisibility(View.GONE);

        livePlayerEnabled = false;

        if (!Config.isTabletApp) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void stopAndRemoveVideoFragment() {

        // Does nothing when no player is attached. The reference is cleared after the commit so
        // the same fragment is not removed twice.
        if(playerFragment != null && playerFragment instanceof Fragment) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove((Fragment)playerFragment);

            trans.commit();
            playerFragment = null;
        }
    }

    @Override
    public void onPlaybackFinished() {

    }

    @Override
    public void onPreviewFinished() {

        // Leaves full screen first so the normal layout is restored, then closes the player.
        setScreenOrientation(false);
        closeVideoPlayer();

    }

    @Override
    public void onBackPressed() {
        // Back closes open player cards first, and only otherwise leaves the screen.
        if (playerCardRecyclerView.getVisibility() == View.VISIBLE && playerCardTint.getVisibility() == View.VISIBLE) {
            playerCardRecyclerView.setVisibility(View.GONE);
            playerCardTint.setVisibility(View.GONE);
            cardsShowing = false;
        } else
            super.onBackPressed();
    }

    public void displayPopup(String message, float x, float y) {
        if (message.equals("") || message.isEmpty()) {
            // Check that the message isn't empty
            return;
        }
        LinearLayout headerPopup = (LinearLayout) this.findViewById(R.id.header_item_popup);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupLayout = inflater.inflate(R.layout.ladder_header_item_popup_layout, headerPopup);
        TextView popupText = (TextView) popupLayout.findViewById(R.id.header_item_popup_text);
        popupText.setText(message.toUpperCase());

        Toast toast = new Toast(getApplicationContext());
        if (Config.isTabletApp) {
            // Places the toast above and to the left of the touch point. On tablets it moves 40 px
            // left and 120 px up; on phones 80 px left and 180 px up, so a phone tap at (300, 500)
            // gives (220, 320).
            toast.setGravity(Gravity.TOP | Gravity.LEFT, Math.round(x) - 40, Math.round(y) - 3 * 40);
        } else {
            toast.setGravity(Gravity.TOP | Gravity.LEFT, Math.round(x) - 2 * 40, Math.round(y) - 3 * 60);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(popupLayout);
        toast.show();
    }

    private void showIntermediatePopup() {
        // The popup cannot be cancelled, so the user must answer. Yes keeps intentToPlay set and
        // either opens the app settings, once PREF_DONT_ASK_AGAIN is set, or requests the
        // permission. No clears intentToPlay, closes the player and shows the minimised bar.
        new AlertDialog.Builder(this)
                .setTitle("NRL Live Would Access Your Location")
                .setMessage("Channel 9 broadcasts location specific content. Please turn on your location so that we can serve you the appropriate content for your region")
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    intentToPlay = true;
                    if(dontAskAgain()) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(GarreMexActivity.this, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, LOC_REQUEST);
                    }
                })
                .setNegativeButton("No", (dialogInterface, i) -> {
                    intentToPlay = false;
                    subscribeLivePass.setVisibility(View.GONE);
                    dialogInterface.dismiss();
                    closeVideoPlayer();
                    playerMinimised.setVisibility(View.VISIBLE);
                })
                .setCancelable(false)
                .show();
    }

    private boolean dontAskAgain() {
        // Stored in this activity's own private preferences.
        return getPreferences(Context.MODE_PRIVATE).getBoolean(PREF_DONT_ASK_AGAIN, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions
            , @NonNull int [] grantResults) {

        if(requestCode == LOC_REQUEST) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The flag is also set on a grant. If the permission is revoked later, Yes then
                // sends the user to settings instead of prompting.
                getPreferences(Context.MODE_PRIVATE).edit().putBoolean(PREF_DONT_ASK_AGAIN, true).apply();
                refreshWithLocation();
            } else {
                intentToPlay = false;
                // A denial with no rationale to show is treated as final, so the next Yes goes to
                // the settings screen.
                if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    getPreferences(Context.MODE_PRIVATE).edit().putBoolean(PREF_DONT_ASK_AGAIN, true).apply();
                }
                closeVideoPlayer();
                playerMinimised.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshWithLocation() {
        // A fresh subject for each attempt. The fused client delivers its results later, on the
        // main thread, so the subscription below is in place before they arrive.
        locationSubject = BehaviorSubject.create();
        getLastLocation();
        locationSub = locationSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(location -> {
                    // Stores the location for later requests and sets waitingForRefresh, so the
                    // populate that follows this refresh starts the player by itself. Errors from
                    // the subject are ignored.
                    ConnectionFactory.setLocationParameters(location.getLatitude(), location.getLongitude(), location.getAccuracy());
                    waitingForRefresh = true;
                    // force a refresh so the location based request can reflect new location
                    refresh(false);
                    Log.d("LocationActivity", location.toString());
                }, throwable -> {
                });
    }

    private void getLastLocation() {
        //On success, is provided the last location (or null if there isn't one)
        fusedClient.getLastLocation().addOnSuccessListener(this, location -> {
            if(location != null) {
                locationSubject.onNext(location);
                locationSubject.onCompleted();
            } else {
                freshLocationFetch();
            }
        });
        //On failure, request one fresh location update
        fusedClient.getLastLocation().addOnFailureListener(this, e -> {
            Log.e(LOC_TAG, "OnFailure called while getting last location:"+e.getMessage());
            freshLocationFetch();
        });
    }

    private void freshLocationFetch() {
        Log.i(LOC_TAG,"Fetching fresh location from fused client");
        // Passing a null looper makes the callback run on the calling thread's looper, which is
        // the main thread here.
        fusedClient.requestLocationUpdates(
                buildLocationRequest(),
                new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult != null && locationResult.getLastLocation() != null) {
                            locationSubject.onNext(locationResult.getLastLocation());
                            locationSubject.onCompleted();
                        }
                        // The callback removes itself after its first result. If no location ever
                        // arrives, the subject emits nothing and no refresh happens.
                        fusedClient.removeLocationUpdates(this);
                    }
                },
                null);
    }

    private LocationRequest buildLocationRequest() {
        // Asks for one balanced-accuracy update that expires after 5*60*1000 ms, which is 300000
        // ms or 5 minutes.
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setExpirationDuration(5*60*1000L)
                .setNumUpdates(1);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Stops the stats poll, so it cannot run against a destroyed activity.
        mainHandler.removeCallbacks(statsRunnable);
        // Clears the shared binding and timer only when the binding belongs to this activity, so
        // closing an older instance does not disturb the one in front.
        if (binding != null && binding.getRoot().getContext() == this) {
            binding.controlsOverlay.removeCallbacks(timer);
            binding = null;
            timer = null;
        }
    }

}
