/*
 * Builds the form guide tab of a match screen from two sources: the Game held by the fragment and
 * a FormGuideData parsed from a node the DataLoader fetches for that game's gameId. The Game comes
 * from the arguments or saved state and is replaced when the host GarreMexActivity calls
 * onMatchDataLoaded. The form guide data arrives through loadWithNode. populate empties every
 * section container and rebuilds it: summary card, sponsor image, previous-game media, head to
 * head, key stats, last meetings, ladder graph, upcoming matches, season averages and the heat
 * map, plus a newly created banner ad. Swipe refreshes and live stream or radio start and stop
 * events lead back to reloading. onDestroyView releases the visibility registration, the event
 * subscriptions and the ad view.
 */
package com.belravel.nrl.live.garremex.fragment;

import android.TMMobile;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;
import com.belravel.common.android.util.HeadToHeadGraphStatValueArray;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.LiveStreamAndRadioStoppedEvent;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.view.SingleMediaItem;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.garremex.data.FormGuideData;
import com.belravel.nrl.live.garremex.data.RecentResult;
import com.belravel.nrl.live.garremex.view.GameMediaListView;
import com.belravel.nrl.live.garremex.view.GameSummaryView;
import com.belravel.nrl.live.garremex.view.HeadToHeadView;
import com.belravel.nrl.live.garremex.view.KeyStatsLinearGraphView;
import com.belravel.nrl.live.garremex.view.LadderPositionView;
import com.belravel.nrl.live.garremex.view.LinearGraphStatView;
import com.belravel.nrl.live.garremex.view.GarreMexMatchCardView;
import com.belravel.nrl.live.statistics.heatmap.HeatMapFragment;
import com.belravel.nrl.live.util.AmIVisible.VisibilityListener;
import com.belravel.nrl.live.util.AmIVisible.VisibilityManager;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class GarreMexFormGuideFragment extends GarreMexTabFragment implements GarreMexActivity.MatchDataLoadListener, ViewPager.OnPageChangeListener {
    /**
     * Bundle keys. The argument key and the two public saved-state keys must stay as they are,
     * because onCreate reads back what newInstance and onSaveInstanceState write.
     */
    private final static String ARG_MATCH_DATA = "Match centre form guide heatMapFragment arg game id";
    public static final String SAVE_INSTANCE_MATCH_DATA = "Match centre form guide heatMapFragment save instance game id";
    public static final String SAVE_INSTANCE_SELECTED_PAGE = "Match centre form guide selected page";

    public final static String FRAGMENT_TAG = GarreMexFormGuideFragment.class.getCanonicalName();
    /**
     * Class does not override hashCode, so this is an identity hash. It tells this loader apart
     * within one process, but it is not a value to persist across runs.
     */
    public final static int LOADER_TYPE = GarreMexFormGuideFragment.class.hashCode();

    /**
     * Stays null until loadWithNode parses a node. The loader's loadRequired tests it, so once
     * data exists a normal dispatch does not fetch again.
     */
    private FormGuideData data;
    private Game matchData;

    private DataLoader loader;
    private ViewFormatter formatter = new ViewFormatter();
    private ViewGroup parent;
    private ViewGroup keyStats;
    private GameSummaryView gameView;
    private ViewGroup headToHeadView;
    private ViewGroup upcomingMatchesView;
    private ViewGroup prevGamesView;
    private ArrayList<SingleMediaItem> lastGameMedia;
    private ViewGroup lastMeetingView;
    private View footer;
    private AdView publisherAdView;
    private ViewGroup heatMapView;
    private ViewGroup heatMapContainer;
    private ViewGroup heatMapHeader;
    private ViewGroup homeUpcoming;
    private ViewGroup awayUpcoming;
    /**
     * Updated by onPageSelected and kept in saved state. Nothing in this class reads it for
     * display.
     */
    private int selected_page  = 0;
    /**
     * Kept across populate calls so the previous media list can be cleaned up before a new one
     * replaces it.
     */
    private GameMediaListView prevGame = null;
    private ViewGroup lastMeetingItemView;
    private HeatMapFragment heatMapFragment;
    private ViewGroup seasonAverages;
    private ViewGroup ladderGraph;
    private ImageView kayoImage;

    private ViewGroup adParent;
    private VisibilityManager visibilityManager;
    private SwipeRefreshLayout refreshContainer;

    private ViewGroup kayoContainer;

    /**
     * Created once per fragment instance. onDestroyView calls clear rather than unsubscribe, so
     * the same composite can take new registrations when the view is created again.
     */
    private CompositeSubscription radioLiveVideoSubscription = new CompositeSubscription();

    public GarreMexFormGuideFragment() {

    }

    /**
     * The Game must be Serializable. onCreate reads it back under the same key when there is no
     * saved state.
     */
    public static GarreMexFormGuideFragment newInstance(Game matchData){
        GarreMexFormGuideFragment heatMapFragment = new GarreMexFormGuideFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_MATCH_DATA, matchData);
        heatMapFragment.setArguments(arguments);
        return heatMapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, so a Game replaced through
        // onMatchDataLoaded survives recreation instead of reverting to the original argument.
        if(savedInstanceState != null){
            matchData = (Game) savedInstanceState.getSerializable(SAVE_INSTANCE_MATCH_DATA);
            selected_page = savedInstanceState.getInt(SAVE_INSTANCE_SELECTED_PAGE,0);
        } else {
            matchData = (Game) getArguments().getSerializable(ARG_MATCH_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(SAVE_INSTANCE_MATCH_DATA, matchData);
        outState.putInt(SAVE_INSTANCE_SELECTED_PAGE, selected_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from the base class must contain every id looked up below. A missing one gives
        // null and fails on first use.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshContainer = view.findViewById(R.id.match_centre_form_guide_fragment_refresh_container);
        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);
        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe gesture reloads with userRefresh set to false.
                dispatchLoadersRefresh(false);
            }
        });
        visibilityManager = VisibilityManager.getInstance();
        parent = view.findViewById(R.id.match_centre_form_guide_fragment_container);
        prevGamesView = view.findViewById(R.id.match_centre_form_guide_prev_games_container);
        kayoContainer = view.findViewById(R.id.match_centre_form_guide_kayo_container);
        headToHeadView = view.findViewById(R.id.match_centre_form_guide_head_to_head_container);
        keyStats = view.findViewById(R.id.match_centre_form_guide_keystat_container);
        seasonAverages = view.findViewById(R.id.match_centre_form_guide_season_averages_container);
        ladderGraph = view.findViewById(R.id.match_centre_form_guide_ladder_graph_container);
        footer = view.findViewById(R.id.match_centre_form_guide_symetia_footer);
        heatMapView = view.findViewById(R.id.match_centre_form_guide_heatmap_view);
        heatMapContainer = view.findViewById(R.id.match_centre_form_guide_heatmap_container);
        upcomingMatchesView = view.findViewById(R.id.match_centre_upcoming_matches_container);
        // The home and away lists are looked up inside the upcoming matches container, not the
        // whole view.
        homeUpcoming = upcomingMatchesView.findViewById(R.id.home_upcoming_matches_container);
        awayUpcoming = upcomingMatchesView.findViewById(R.id.away_upcoming_matches_container);
        lastMeetingView = view.findViewById(R.id.match_centre_last_meeting_container);
        lastMeetingItemView = lastMeetingView.findViewById(R.id.match_centre_last_meeting_item_container);
        adParent = view.findViewById(R.id.ad_parent);

        FragmentManager fm = getChildFragmentManager();
        // matchData must already be set by onCreate. GameState.valueOf maps the match state by its
        // name and throws IllegalArgumentException if HeatMapFragment has no constant of that
        // name.
        heatMapFragment = HeatMapFragment.newInstance(null, HeatMapFragment.Type.TEAM_GAME,
                HeatMapFragment.GameState.valueOf(matchData.state.toString()));
        FragmentTransaction ft = fm.beginTransaction();
        // replace drops any heat map fragment left from an earlier view. commitAllowingStateLoss
        // avoids an exception if state has already been saved. The fragment gets its data later
        // through update in populate.
        ft.replace(heatMapContainer.getId(), heatMapFragment);
        ft.commitAllowingStateLoss();

        // Every started or stopped event calls refresh, so the tab reloads whenever live video or
        // radio playback changes.
        radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamOrRadioStartedEvent.class, event -> refresh()));
        radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamAndRadioStoppedEvent.class, event -> refresh()));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Registers for match data updates only when hosted by GarreMexActivity.
        if(activity != null && activity instanceof GarreMexActivity){
            ((GarreMexActivity)activity).addLoadListener(this);
        }
    }

    @Override
    public Type getType() {
        return Type.FORM_GUIDE;
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        // Loads only when there is no form guide data yet and a match is known, for example data
        // null and matchData set gives true. The request is keyed by the match's gameId and uses
        // the form guide loading path resource.
        loader = new DataLoader(LOADER_TYPE, this){

            @Override
            protected boolean loadRequired() {
                return data == null && matchData != null;
            }

            @Override
            protected String getLoadingId() {
                return matchData.gameId;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_MATCH_FORM_GUIDE;
            }

        };
    }

    @Override
    protected void dispatchLoaders(){
        super.dispatchLoaders();
        loader.dispatchLoad(true);
    }

    @Override
    public boolean isLoading() {
        // Assumes initLoaders has already created loader.
        return loader.isLoading();
    }

    @Override
    protected void dispatchLoadersRefresh(boolean userRefresh){
        super.dispatchLoadersRefresh(userRefresh);
        // The null check covers a refresh that arrives before initLoaders has created the loader.
        if(loader != null){
            // Posting turns the spinner on from the view's message queue. loadWithNode turns it
            // off when the node arrives.
            refreshContainer.post(new Runnable() {
                @Override
                public void run() {
                    refreshContainer.setRefreshing(true);
                }
            });
            loader.refresh(userRefresh);
        }
    }

    //region: Load callbacks
    @Override
    protected void loadWithNode(int loaderType, Node data) {
        // The parameter hides the field, so this.data is needed to store the parsed result. The
        // spinner reset goes through handler so it runs on that handler's thread.
        this.data = new FormGuideData(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshContainer.setRefreshing(false);
            }
        });
    }

    @Override
    public void onMatchDataLoaded(final Game data) {
        // The new Game is stored right away, and the rebuild is posted under the activity's loader
        // type. populate still returns early while form guide data is missing.
        matchData =data;
        handler.post(new Runnable() {
            @Override
            public void run() {
                GarreMexFormGuideFragment.this.populate(GarreMexActivity.LOADER_TYPE);
            }
        });
    }

    //endregion
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the summary card so the title bar listener does not outlive the view.
        if(gameView!=null)
            visibilityManager.unregister(gameView.gameCard);

        if(radioLiveVideoSubscription != null){
            radioLiveVideoSubscription.clear();
        }
        // Nulling the field after destroy stops loadAds from destroying the same ad view a second
        // time.
        if (publisherAdView != null) {
            publisherAdView.destroy();
            publisherAdView = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_centre_form_guide_fragment;
    }

    @Override
    protected void populate(int loaderType) {
        super.populate(loaderType);
        // Does nothing until form guide data exists and the fragment is attached, so an early
        // onMatchDataLoaded draws nothing.
        if (data == null)
            return;

        if(!isAdded()){
            return;
        }

        loadAds(adParent);

        // The old card's listener is removed before a new card replaces it. Otherwise every
        // populate would leave one more registration.
        if(gameView!=null)
            visibilityManager.unregister(gameView.gameCard);

        // Every container is emptied first, so repeated populate calls do not add duplicate rows.
        // The outer section views are not cleared; only their visibility is set below.
        parent.removeAllViews();
        prevGamesView.removeAllViews();
        kayoContainer.removeAllViews();
        headToHeadView.removeAllViews();
        keyStats.removeAllViews();
        ladderGraph.removeAllViews();
        seasonAverages.removeAllViews();
        awayUpcoming.removeAllViews();
        homeUpcoming.removeAllViews();
        lastMeetingItemView.removeAllViews();


        gameView = new GameSummaryView(parent.getContext(), matchData, true, BelravelAccountManager.isSportsBetEnabled());

        // While the summary card is visible the host's title bar is reset. When it scrolls out of
        // view the title bar is updated. Hosts other than GarreMexActivity are ignored.
        visibilityManager.register(gameView.gameCard, new VisibilityListener() {
            @Override
            public void onVisibilityChanged(View view, boolean isVisible) {
                FragmentActivity activity = getActivity();
                if(isVisible){
                    if(activity != null && activity instanceof GarreMexActivity){
                        ((GarreMexActivity)activity).resetTitleBar();
                    }
                } else {
                    if(activity != null && activity instanceof GarreMexActivity){
                        ((GarreMexActivity)activity).updateTitlebar();
                    }
                }
            }
        });
        parent.addView(gameView);


        // Team colours are passed to each graph as away first, then home.
        int awayTeamColor = LogoFactory.primaryColorIntForTriCode(matchData.awayTeam.triCode);
        int homeTeamColor = LogoFactory.primaryColorIntForTriCode(matchData.homeTeam.triCode);

        // TextUtils.isEmpty is true for both null and "", so either hides the sponsor image.
        if(TextUtils.isEmpty(matchData.kayoSponsorImageUrl)) {
            kayoContainer.setVisibility(View.GONE);
        }
        else {
            kayoContainer.setVisibility(View.VISIBLE);
            kayoImage = new ImageView(kayoContainer.getContext());
            Picasso.get().load(matchData.kayoSponsorImageUrl).into(kayoImage);
            kayoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap resolves the click-through URL, which may differ from the image URL,
                    // and records a tracking state.
                    YCUrlResolver.resolveUrl(new YCUrl(matchData.kayoSponsorClickThroughUrl), kayoContainer.getContext());
                    TMMobile.tmTrackState("match centre:watchonkayo", null);
                }
            });
            kayoContainer.addView(kayoImage);
        }

        // A null or empty list hides the section. Otherwise the earlier media list is cleaned up
        // before a new one is created.
        if(matchData.prevGames != null && !matchData.prevGames.isEmpty()){
            prevGamesView.setVisibility(View.VISIBLE);
            if(prevGame != null)
                prevGame.cleanup();
            prevGame = new GameMediaListView(parent.getContext());
            prevGamesView.addView(prevGame);
            prevGame.setProperties(matchData.prevGames, getActivity());
        }
        else {
            prevGamesView.setVisibility(View.GONE);
        }


        // A single HeadToHeadView is added with the first key stat section.
        for(HeadToHeadGraphStatValueArray section : data.keyStats){
            // The head-to-head view is added only inside this loop. With three sections there is
            // one HeadToHeadView and up to three headers, but with no sections there is none at
            // all.
            if(headToHeadView.getChildCount() == 0){
                HeadToHeadView h2hView = new HeadToHeadView(parent.getContext(), matchData, data);
                headToHeadView.addView(h2hView);
            }

            // Sections with a null or empty heading get rows but no header.
            if(section.heading != null && !"".equals(section.heading)){
                // Inflating with a null root means the layout's own root layout parameters are not
                // applied.
                View header = inflate.inflate(R.layout.garremex_header_section, null);
                formatter.formatTextView(header, R.id.header_left_text, section.heading);
                keyStats.addView(header);
            }
            for(HeadToHeadGraphStatValue value : section){
                KeyStatsLinearGraphView v = new KeyStatsLinearGraphView(parent.getContext());
                v.setColors(awayTeamColor, homeTeamColor);
                v.setValue(value);
                keyStats.addView(v);
            }
        }

        //Read last meeting from result in data

        if(data.headToHeadRecentResults != null){
            // A non-null but empty list still shows the section, with no cards in it.
            lastMeetingView.setVisibility(View.VISIBLE);
            for(final RecentResult result : data.headToHeadRecentResults) {
                GarreMexMatchCardView view = new GarreMexMatchCardView(lastMeetingView.getContext());
                view.setResult(result);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each card opens a new GarreMexActivity for the tapped result's gameId.
                        Intent intent = new Intent(lastMeetingItemView.getContext(), GarreMexActivity.class);
                        intent.putExtra("Match Centre activity extra game id", result.gameId);
                        lastMeetingItemView.getContext().startActivity(intent);
                    }
                });
                lastMeetingItemView.addView(view);
            }
        }
        else {
            lastMeetingView.setVisibility(View.GONE);
        }


        // ladderPositionData must be non-null here. parent.getWidth() is 0 if the parent has not
        // been laid out yet.
        if(!data.ladderPositionData.isEmpty()){
            ladderGraph.addView(new LadderPositionView(parent.getContext(), matchData, data.ladderPositionData, parent.getWidth()));
        }

        //Read upcoming matches

        if(!(data.awayUpcomingMatches == null && data.homeUpcomingMatches == null)) {

            // The section is shown if either list exists. Each list is then checked for null on
            // its own, so one side can be empty.
            upcomingMatchesView.setVisibility(View.VISIBLE);

            if(data.homeUpcomingMatches != null)
            for(final RecentResult result : data.homeUpcomingMatches){
                GarreMexMatchCardView view = new GarreMexMatchCardView(homeUpcoming.getContext());
                view.setResult(result);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The home and away cards start the activity from the last meeting
                        // container's context, not their own list's.
                        Intent intent = new Intent(lastMeetingItemView.getContext(), GarreMexActivity.class);
                        intent.putExtra("Match Centre activity extra game id", result.gameId);
                        lastMeetingItemView.getContext().startActivity(intent);
                    }
                });
                homeUpcoming.addView(view);
            }

            if(data.awayUpcomingMatches != null)
            for(final RecentResult result : data.awayUpcomingMatches){
                GarreMexMatchCardView view = new GarreMexMatchCardView(awayUpcoming.getContext());
                view.setResult(result);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(lastMeetingItemView.getContext(), GarreMexActivity.class);
                        intent.putExtra("Match Centre activity extra game id", result.gameId);
                        lastMeetingItemView.getContext().startActivity(intent);
                    }
                });
                awayUpcoming.addView(view);
            }

        } else {
            upcomingMatchesView.setVisibility(View.GONE);
        }

        // Same layout as key stats, using box score rows and no head-to-head view. seasonStats
        // must be non-null.
        for(HeadToHeadGraphStatValueArray section : data.seasonStats){
            if(section.heading != null && !"".equals(section.heading)){
                View header = inflate.inflate(R.layout.garremex_header_section, null);
                formatter.formatTextView(header, R.id.header_left_text, section.heading);
                seasonAverages.addView(header);
            }
            for(HeadToHeadGraphStatValue value : section){
                LinearGraphStatView view = new LinearGraphStatView(parent.getContext());
                view.setColors(awayTeamColor, homeTeamColor);
                view.setValue(value, LinearGraphStatView.Type.BOX_SCORE);
                seasonAverages.addView(view);
            }
        }

        // heatMaps must be non-null. Both heat map views are shown only when there are maps and
        // the child fragment exists; otherwise both are hidden.
        if(!data.heatMaps.isEmpty() && heatMapFragment != null) {
            formatter.setViewVisibility(heatMapView, View.VISIBLE);
            formatter.setViewVisibility(heatMapContainer, View.VISIBLE);
            heatMapFragment.update(data.heatMaps);
        } else {
            formatter.setViewVisibility(heatMapView, View.GONE);
            formatter.setViewVisibility(heatMapContainer, View.GONE);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Only records the page; onSaveInstanceState saves it.
        selected_page = position;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void loadAds(ViewGroup adParent){
        // Without an ad parent a warning is logged and no ad is created.
        if(adParent == null){
            Log.w("ads", getClass().getSimpleName() +"null");
            return;
        }
        // Each populate replaces and destroys the ad view. On the first call publisherAdView is
        // null, and nothing is removed.
        adParent.removeView(publisherAdView);
        if (publisherAdView != null) {
            publisherAdView.destroy();
        }

        // A new AdView is created on every call. The unit id comes from a string resource, and the
        // size is a leaderboard on tablets and a banner otherwise.
        publisherAdView = new AdView(adParent.getContext());
        publisherAdView.setAdUnitId(adParent.getContext().getString(R.string.ads_garremex_pre));

        if(Config.isTabletApp) {
            publisherAdView.setAdSize(AdSize.LEADERBOARD);
        } else {
            publisherAdView.setAdSize(AdSize.BANNER);
        }

        // Create an ad request.
        AdRequest publisherAdRequest = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder()
                .addCustomTargeting("pos", "1"))
                .build();

        // matchData.metaData must be non-null. Entries under DOUBLECLICK are copied in after the
        // base targeting, so a "pos" entry there replaces the "1" set above.
        if(matchData.metaData.containsKey("DOUBLECLICK"))
            for(Map.Entry<String,String> ent : matchData.metaData.get("DOUBLECLICK").entrySet())
                publisherAdRequest.getCustomTargeting().putString(ent.getKey(), ent.getValue());

        publisherAdView.loadAd(publisherAdRequest);

        LinearLayout.LayoutParams adParamsSecondary = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParamsSecondary.gravity = Gravity.CENTER;
        // Inserts at index 1, so adParent must already have at least one child. Otherwise addView
        // throws IndexOutOfBoundsException.
        adParent.addView(publisherAdView, 1, adParamsSecondary);
    }
}
