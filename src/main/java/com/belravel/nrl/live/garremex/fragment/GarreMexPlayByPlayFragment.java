/*
 * Shows a match's play-by-play timeline as two switchable lists, key plays and all plays, with a
 * banner ad above them. The game comes from the launch arguments or saved state, and a DataLoader
 * fetches the plays for that game's id. loadWithNode parses the plays, and populate then builds
 * the shown list through updateTimeline. Each list is filled only while it is shown, and a
 * per-list counter records how many feed plays it has examined, so a refresh inserts only the new
 * ones at the top. The ad is built on the first populate after the view is created, and rebuilt
 * whenever a live stream or radio starts or stops.
 */
package com.belravel.nrl.live.garremex.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.LiveStreamAndRadioStoppedEvent;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.garremex.data.Play;
import com.belravel.nrl.live.garremex.data.Plays;
import com.belravel.nrl.live.garremex.data.PlaysData;
import com.belravel.nrl.live.garremex.view.TimeLinePlayMediaView;
import com.belravel.nrl.live.garremex.view.TimelinePlayView;
import com.belravel.nrl.live.util.config.Config;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * This Fragment is responsible for displaying a summary of TM "Play by Play" data within "Match Centre"
 */
public class GarreMexPlayByPlayFragment extends GarreMexTabFragment implements GarreMexActivity.MatchDataLoadListener {

    /**
     * arg game id
     */
    private static final String ARG_MATCH_DATA = "Match centre play by play fragment arg game id";

    /**
     * data
     */
    public static final String SAVE_INSTANCE_TIMELINE_DATA = "Match centre play by play fragment data";

    /**
     * save instance game id
     */
    public static final String SAVE_INSTANCE_MATCH_DATA = "Match centre play by play fragment save instance game id";

    /**
     * isKey
     */
    public static final String SAVE_INSTANCE_ISKEY = "Match centre play by play fragment isKey";

    /**
     * Fragment tag
     */
    public static final String FRAGMENT_TAG = GarreMexFormGuideFragment.class.getCanonicalName();

    /**
     * The ID of this fragment's loader
     */
    public static final int LOADER_TYPE = GarreMexFormGuideFragment.class.hashCode();

    private ViewFormatter formatter = new ViewFormatter();

    /**
     * Holds the key-plays list, where only media plays and scoring plays get a view.
     */
    private ViewGroup parentKey;

    /**
     * Holds the all-plays list, with one view for every play examined.
     */
    private ViewGroup parentAll;

    /**
     * A plain ViewGroup that contains the banner AdView, cleared and refilled by updateAd.
     */
    private ViewGroup adView;

    private DataLoader loader;

    /**
     * Parsed play feed, null until the loader delivers it or saved state restores it; populate and
     * updateTimeline do nothing while it is null.
     */
    private PlaysData data;

    /**
     * The game being viewed: its id keys the load, its state picks the ad unit and its metadata
     * supplies ad targeting.
     */
    private Game matchData;

    private SwipeRefreshLayout refreshContainer;

    private FontButton allplay;

    private FontButton keyPlay;

    /**
     * Which list is shown; it defaults to key plays and survives recreation through
     * SAVE_INSTANCE_ISKEY.
     */
    private boolean isKeyPlay = true;

    /**
     * Accent color read in onCreateView, used for the selected button's fill, the unselected
     * button's text and both borders.
     */
    private int enableColor;

    /**
     * Holds the event-bus registrations from onActivityCreated so onDestroyView can drop them
     * together.
     */
    private CompositeSubscription radioLiveVideoSubscription = new CompositeSubscription();

    /**
     * Set back to true in each onCreateView, because the new containers start empty and the ad
     * must be built again.
     */
    private boolean firstLoad = true;

    /**
     * Number of feed plays the key list has examined, including plays that got no view;
     * updateTimeline subtracts it from the feed's total to find the new plays.
     */
    private int visitedKeyPlays = 0;

    /**
     * The same count for the all-plays list, kept separately because each list is filled only
     * while it is shown.
     */
    private int visitedAllPlays = 0;

    /**
     * Used to launch this Fragment.
     *
     * @param data The game that is being viewed
     * @return An instance of this Fragment ready to be displayed
     */
    public static GarreMexPlayByPlayFragment newInstance(Game data) {
        final GarreMexPlayByPlayFragment frag = new GarreMexPlayByPlayFragment();

        final Bundle arguments = new Bundle();
        // The game is stored as a Serializable argument so onCreate can read it back after the
        // system recreates the fragment.
        arguments.putSerializable(GarreMexPlayByPlayFragment.ARG_MATCH_DATA, data);
        frag.setArguments(arguments);

        return frag;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the launch arguments, so a game replaced by
        // onMatchDataLoaded and an already loaded feed are kept; without saved state the feed
        // stays null and the loader fetches it.
        if (savedInstanceState != null) {
            data = (PlaysData) savedInstanceState.getSerializable(SAVE_INSTANCE_TIMELINE_DATA);
            matchData = (Game) savedInstanceState.getSerializable(SAVE_INSTANCE_MATCH_DATA);
            isKeyPlay = savedInstanceState.getBoolean(SAVE_INSTANCE_ISKEY, true);
        } else {
            matchData = (Game) getArguments().getSerializable(ARG_MATCH_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        // The feed is stored only once it has loaded; a missing key restores as null, which makes
        // loadRequired ask for a fresh load.
        if (data != null) {
            bundle.putSerializable(SAVE_INSTANCE_TIMELINE_DATA, data);
        }
        bundle.putSerializable(SAVE_INSTANCE_MATCH_DATA, matchData);
        bundle.putSerializable(SAVE_INSTANCE_ISKEY, isKeyPlay);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        refreshContainer = rootView.findViewById(R.id.match_centre_play_by_play_fragment_refresh_container);
        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);
        // A pull-to-refresh gesture calls dispatchLoadersRefresh with false as its userInitiated
        // flag.
        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dispatchLoadersRefresh(false);
            }
        });

        parentKey = rootView.findViewById(R.id.match_centre_play_by_play_fragment_container_key);
        parentAll = rootView.findViewById(R.id.match_centre_play_by_play_fragment_container_all);
        adView = rootView.findViewById(R.id.ad_pub_view);
        // A new view means empty containers, so the first-load flag and both counters start over;
        // otherwise updateTimeline would treat the old plays as still shown.
        firstLoad = true;
        visitedKeyPlays = 0;
        visitedAllPlays = 0;
        allplay = rootView.findViewById(R.id.button_segmented_right);
        keyPlay = rootView.findViewById(R.id.button_segmented_left);
        enableColor = getResources().getColor(R.color.play_by_play_tab_select_color);
        // This must come after the buttons, enableColor and both containers are looked up, since
        // setKeyPlay and setAllPlay style the buttons with them and read a container's context.
        if (isKeyPlay){
            setKeyPlay();
            parentAll.setVisibility(View.GONE);
            parentKey.setVisibility(View.VISIBLE);
        } else {
            setAllPlay();
            parentKey.setVisibility(View.GONE);
            parentAll.setVisibility(View.VISIBLE);
        }
        // Both buttons report to this fragment's onClick, which tells them apart by reference.
        allplay.setOnClickListener(this);
        keyPlay.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = getActivity();
        // The listener is added only under GarreMexActivity. Under any other host,
        // onMatchDataLoaded is never triggered by it.
        if(activity != null && activity instanceof GarreMexActivity) {
            ((GarreMexActivity) activity).addLoadListener(this);
        }

        // A live stream or radio starting or stopping rebuilds the ad from the current game,
        // issuing a new ad request.
        radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamOrRadioStartedEvent.class, liveStreamOrRadioStartedEvent ->
                updateAd()
        ));

        radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamAndRadioStoppedEvent.class, liveStreamAndRadioStoppedEvent ->
                updateAd()
        ));
    }

    @Override
    public Type getType() {
        return Type.PLAY_BY_PLAY;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initLoaders() {
        super.initLoaders();

        // The loader is created here, so dispatchLoaders and isLoading depend on initLoaders
        // having run first.
        loader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected boolean loadRequired() {
                // Both parts matter: a held feed skips the fetch, and a null game would make
                // getLoadingId fail on matchData.gameId.
                return data == null && matchData != null;
            }

            @NonNull
            @Override
            protected String getLoadingId() {
                return matchData.gameId;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAMESTATS_FLOW;
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();

        loader.dispatchLoad(true);
    }

    @Override
    public boolean isLoading() {
        return loader.isLoading();
    }

    @Override
    protected void dispatchLoadersRefresh(final boolean userInitiated) {
        super.dispatchLoadersRefresh(userInitiated);

        // loader is null until initLoaders has run, so an early refresh reaches only the base
        // class.
        if (loader != null) {
            // The spinner is switched on through the view's message queue on the main thread;
            // refreshContainer must already exist, so this needs onCreateView to have run.
            refreshContainer.post(new Runnable() {
                @Override
                public void run() {
                    refreshContainer.setRefreshing(true);
                }
            });
            loader.refresh(userInitiated);
        }
    }

    @Override
    protected void loadWithNode(final int loaderType, final Node node) {
        // Replaces the whole feed with a fresh parse of the node, while leaving the counters
        // unchanged so the next updateTimeline can compare the new feed with what is already
        // shown.
        data = new PlaysData(node);

        // Posted through handler so the spinner stops on the main thread; this method does not
        // rebuild the lists itself.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshContainer.setRefreshing(false);
            }
        });
    }

    @Override
    public void onMatchDataLoaded(final Game data) {
        // The host activity's newer game replaces the stored one before populate runs, so the ad
        // unit and the play views use it.
        matchData = data;

        handler.post(new Runnable() {
            @Override
            public void run() {
                // populate ignores this call unless a feed is already loaded and the fragment is
                // added.
                populate(GarreMexActivity.LOADER_TYPE);
            }
        });
    }

    @Override
    protected void populate(final int loaderType) {
        super.populate(loaderType);

        // isAdded guards against posted calls that arrive after the fragment has left its
        // activity, since reading resources needs it attached.
        if (data != null && isAdded()) {

            // Only the first populate that has data after the view is created clears both lists
            // and builds the ad. Later calls add to the lists through the counters in updateTimeline.
            if(firstLoad) {
                parentKey.removeAllViews();
                parentAll.removeAllViews();

                updateAd();
            }

            // Only the visible list is updated; the hidden one catches up when onClick switches to
            // it.
            updateTimeline(isKeyPlay);

            firstLoad = false;
        }
    }

    private void updateAd(){
        // The old ad is destroyed and removed first, so the container holds at most one AdView
        // after each rebuild.
        AdUtils.clearAdContainer(adView);
        AdView view = new AdView(adView.getContext());
        // Tablets get the wider leaderboard size, and phones get the standard banner.
        if (Config.isTabletApp){
            view.setAdSize(AdSize.LEADERBOARD);
        } else {
            view.setAdSize(AdSize.BANNER);
        }
        // A finished game uses the post-match ad unit; any other state, or no game at all, uses
        // the live unit.
        if (matchData != null && matchData.state == Game.GameState.FINAL) {

            view.setAdUnitId(getResources().getString(R.string.ads_garremex_post));
        } else {
            view.setAdUnitId(getResources().getString(R.string.ads_garremex_live));
        }
        // The request uses the ad manager builder and gets the profile key-value pairs before it
        // is built.
        AdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
        requestBuilder = CustomAdRequestDecorator.addProfileRelatedKVP(requestBuilder);

        AdRequest adRequest = requestBuilder.build();

        // Each entry of the game's DOUBLECLICK metadata map is cast to String key and value and
        // added to the built request's custom targeting.
        if (matchData.metaData.containsKey("DOUBLECLICK")) {
            final Map targeting = matchData.metaData.get("DOUBLECLICK");
            for (Object o : targeting.entrySet()) {
                Map.Entry pair = (Map.Entry) o;
                adRequest.getCustomTargeting().putString((String) pair.getKey(), (String) pair.getValue());
            }
        }
        view.loadAd(adRequest);
        adView.addView(view);
    }

    private void updateTimeline(boolean keyPlay){
        if (data == null){
            return;
        }

        // Clears both lists when the first group holds more plays than each counter plus one.
        // Example: key counter 3, all counter 0 and a first group of 5: 5 > 1 and 5 > 4, so both
        // lists are rebuilt from the start; with a first group of 4, 4 > 4 fails and only new
        // plays are added.
        if (!data.plays.isEmpty() && data.plays.get(0).size()>visitedAllPlays + 1 && data.plays.get(0).size()>visitedKeyPlays + 1) {
            parentKey.removeAllViews();
            parentAll.removeAllViews();
            visitedKeyPlays = 0;
            visitedAllPlays = 0;
        }
        // The feed lists the newest play first, so the plays that the shown list has not examined
        // yet are the feed's first ones: they go above the plays already shown, in the feed's
        // order. Example: 3 plays examined and a refresh with 5 adds the first 2 at the top.
        int newPlays = -(keyPlay ? visitedKeyPlays : visitedAllPlays);
        // Totals every group; when the feed holds fewer plays than the counter, newPlays is
        // negative and the loops below add nothing.
        for (Plays plays : data.plays){
            newPlays += plays.size();
        }
        // position counts plays across all groups and added is the insert index, so each new view
        // lands just below the previous new one and above all older views.
        int position = 0, added = 0;
        if (keyPlay){
            for (Plays plays : data.plays){
                for(Play play : plays){
                    // The break leaves only the inner loop, but position keeps growing, so every
                    // later group stops at its first play.
                    if (position++ >= newPlays){
                        break;
                    }
                    // Media plays take precedence, and other plays show only when scoring, yet
                    // every examined play counts toward visitedKeyPlays.
                    if (play.media != null){
                        parentKey.addView(new TimeLinePlayMediaView(parentKey.getContext(), play.media), added++);
                    } else if (play.scoring){
                        parentKey.addView(new TimelinePlayView(parentKey.getContext(), play, matchData), added++);
                    }
                    visitedKeyPlays++;
                }
            }
        } else {
            for (Plays plays : data.plays){
                for(Play play : plays) {
                    if (position++ >= newPlays) {
                        break;
                    }
                    // Unlike the key list, every non-media play gets a timeline view here.
                    if (play.media != null) {
                        parentAll.addView(new TimeLinePlayMediaView(parentAll.getContext(), play.media), added++);
                    } else {
                        parentAll.addView(new TimelinePlayView(parentAll.getContext(), play, matchData), added++);
                    }
                    visitedAllPlays++;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Acts only on the button of the list not currently shown; tapping the active button or
        // any other view returns without touching the lists.
        if (isKeyPlay && v == allplay){
            setAllPlay();
            // Analytics is reported only when it is enabled, naming the list the user chose.
            if(TMAnalyticsManager.OMNITURE_ENABLED) {
                TMAnalyticsManager.reportPlayByPlay("all plays");
            }
            parentKey.setVisibility(View.GONE);
            parentAll.setVisibility(View.VISIBLE);

        } else if (!isKeyPlay && v == keyPlay){
            setKeyPlay();
            if(TMAnalyticsManager.OMNITURE_ENABLED) {
                TMAnalyticsManager.reportPlayByPlay("key plays");
            }

            parentAll.setVisibility(View.GONE);
            parentKey.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        // The newly shown list is brought up to date, adding whatever plays its counter has not
        // examined yet.
        updateTimeline(isKeyPlay);
    }

    private void setKeyPlay() {
        isKeyPlay = true;

        // The left drawable backs the key-plays button: when selected it gets the accent fill and
        // white text, while the other button gets a white fill and accent text; both keep a
        // 2-pixel accent border.
        GradientDrawable left = (GradientDrawable)ContextCompat.getDrawable(parentKey.getContext(), R.drawable.segmented_button_left);
        GradientDrawable right = (GradientDrawable)ContextCompat.getDrawable(parentKey.getContext(), R.drawable.segmented_button_right);

        keyPlay.setTextColor(Color.WHITE);
        allplay.setTextColor(enableColor);
        left.setColor(enableColor);
        left.setStroke(2,enableColor);
        right.setColor(Color.WHITE);
        right.setStroke(2, enableColor);

        allplay.setBackground(right);
        keyPlay.setBackground(left);
    }

    private void setAllPlay() {
        isKeyPlay = false;
        allplay.setTextColor(Color.WHITE);

        // Mirror of setKeyPlay: the right, all-plays button takes the accent fill and the left one
        // turns white.
        GradientDrawable left = (GradientDrawable)ContextCompat.getDrawable(parentAll.getContext(), R.drawable.segmented_button_left);
        GradientDrawable right = (GradientDrawable)ContextCompat.getDrawable(parentAll.getContext(), R.drawable.segmented_button_right);
        left.setColor(Color.WHITE);
        left.setStroke(2,enableColor);
        right.setColor(enableColor);
        right.setStroke(2, enableColor);

        allplay.setTextColor(Color.WHITE);
        allplay.setBackground(right);

        keyPlay.setTextColor(enableColor);
        keyPlay.setBackground(left);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (radioLiveVideoSubscription != null){
            // clear unsubscribes the bus registrations but leaves the composite usable, so
            // subscriptions added later are not unsubscribed at once.
            radioLiveVideoSubscription.clear();
        }
        if (adView != null) {
            // Destroys and removes the ad together with the view it lives in.
            AdUtils.clearAdContainer(adView);
        }
    }

    @Override
    protected int getLayoutId(){
        // Layout resource for this tab; every view looked up in onCreateView must exist in it.
        return R.layout.match_centre_play_by_play_fragment;
    }
}
