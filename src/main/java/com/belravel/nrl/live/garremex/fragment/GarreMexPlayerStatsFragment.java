/*
 * Shows one match's player statistics for the team picked in a home/away toggle, with a banner ad
 * below the tables. onCreate takes the Game and any saved stats and sort state from the saved
 * state or the arguments. A DataLoader fetches stats only while none are held, and loadWithNode
 * parses the result into GamePlayerData. populate rebuilds the whole container from that data and
 * the match. Clicks switch team or change the sort column and direction, and RxBus stream and
 * radio events reload the ad until onDestroyView clears the subscriptions and destroys the ad.
 */
package com.belravel.nrl.live.garremex.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.LiveStreamAndRadioStoppedEvent;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.activity.view.StatsGroupView;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.garremex.data.GamePlayerData;
import com.belravel.nrl.live.garremex.data.GamePlayerPlayer;
import com.belravel.nrl.live.garremex.data.GamePlayerSection;
import com.belravel.nrl.live.garremex.data.MatchPlayerData;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Player stats tab on the match centre.
 */
public class GarreMexPlayerStatsFragment extends GarreMexTabFragment implements GarreMexActivity.MatchDataLoadListener, View.OnClickListener {

    /**
     * Canonical class name, usable as a tag when adding this fragment.
     */
    public static final String FRAGMENT_TAG = GarreMexPlayerStatsFragment.class.getCanonicalName();

    /**
     * Key for the Game passed to newInstance; the SAVE_INSTANCE keys below are written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String ARG_MATCH_DATA = "Match centre player stats fragment arg game id";
    public static final String SAVE_INSTANCE_MATCH_DATA = "Match centre player stats fragment save instance game id";
    public static final String SAVE_INSTANCE_PLAYER_STATS_DATA = "Match centre player stats fragment data";
    public static final String SAVE_INSTANCE_PLAYER_STATS_SELECTED_COL = "Match centre player stats selected column";
    public static final String SAVE_INSTANCE_PLAYER_STATS_SELECTED_COL_ASCENDING = "Match centre player stats selected column in ascending order";

    /**
     * Class does not override hashCode, so this is an identity hash and its value holds only
     * within one process run; team switches also pass it to populate.
     */
    public static final int LOADER_TYPE = GarreMexPlayerStatsFragment.class.hashCode();

    private ViewGroup parent;

    private DataLoader loader;

    /**
     * Stays null until loadWithNode parses a result or onCreate restores it, and loadRequired
     * fetches only while it is null.
     */
    private GamePlayerData data;

    /**
     * Not written to the saved state, so a recreated fragment starts on the home team again.
     */
    private MatchPlayerData.Team selectedTeam = MatchPlayerData.Team.Home;

    //preserve current toggle selection
    private int currentSelectionId;
    /**
     * Sort direction for the column currentSelectionId, which is an offset from each section's
     * primary column; 0 means the default column.
     */
    private boolean ascending;

    /**
     * Screen position and content description of the last clicked column header; desc is cleared
     * after its popup is shown so it appears only once.
     */
    private float x, y;
    private String desc = "";

    private Activity activity;
    /**
     * Set only when the host activity implements OnClickListener; populate attaches row and header
     * click handlers only when it is non-null.
     */
    private View.OnClickListener mListener;

    private Game matchData;

    private SwipeRefreshLayout refreshContainer;

    private ViewGroup adView;
    /**
     * The one banner currently in the container; updateAd destroys it before creating its
     * replacement.
     */
    private AdView publisherAdView = null;


    /**
     * Filled again on each onActivityCreated and cleared in onDestroyView; clear, unlike
     * unsubscribe, leaves the container usable for later adds.
     */
    private CompositeSubscription radioLiveVideoSubscription = new CompositeSubscription();
    /**
     * While true, the next populate requests a fresh ad instead of reusing the existing view.
     */
    boolean firstLoad = true;

    public static GarreMexPlayerStatsFragment newInstance(Game gameId) {
        GarreMexPlayerStatsFragment fragment = new GarreMexPlayerStatsFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_MATCH_DATA, gameId);
        fragment.setArguments(args);

        return fragment;
    }

    public GarreMexPlayerStatsFragment() {
        // Required empty public constructor
    }

    /**
     * A fresh instance reads its Game from the arguments, so it must have been created through
     * newInstance; a restored instance also gets back the stats and sort state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            data = (GamePlayerData) savedInstanceState.getSerializable(SAVE_INSTANCE_PLAYER_STATS_DATA);
            matchData = (Game) savedInstanceState.getSerializable(SAVE_INSTANCE_MATCH_DATA);
            currentSelectionId = savedInstanceState.getInt(SAVE_INSTANCE_PLAYER_STATS_SELECTED_COL, 0);
            ascending = savedInstanceState.getBoolean(SAVE_INSTANCE_PLAYER_STATS_SELECTED_COL_ASCENDING, false);

        } else {
            matchData = (Game) getArguments().getSerializable(ARG_MATCH_DATA);
            currentSelectionId = 0;
            ascending = false;
        }

        // Reset on every creation so the first populate after recreation loads a new ad.
        firstLoad = true;
    }

    /**
     * Stats are saved only once loaded; if they are absent, data is null after restore and the
     * loader fetches them again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (data != null) {
            outState.putSerializable(SAVE_INSTANCE_PLAYER_STATS_DATA, data);
        }
        outState.putSerializable(SAVE_INSTANCE_MATCH_DATA, matchData);
        outState.putInt(SAVE_INSTANCE_PLAYER_STATS_SELECTED_COL, currentSelectionId);
        outState.putBoolean(SAVE_INSTANCE_PLAYER_STATS_SELECTED_COL_ASCENDING, ascending);
    }

    /**
     * The superclass inflates the layout from getLayoutId, and both views looked up here must
     * exist in it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        refreshContainer = v.findViewById(R.id.match_centre_player_stats_fragment_refresh_container);
        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);

        // Pull-to-refresh runs the same non-forced refresh as a sort-column click.
        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dispatchLoadersRefresh(false);
            }
        });

        parent = v.findViewById(R.id.match_centre_player_stats_fragment_container);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.activity = getActivity();

        // Match data callbacks are received only when hosted by GarreMexActivity.
        if(this.activity != null && this.activity instanceof GarreMexActivity)
        {
            ((GarreMexActivity) activity).addLoadListener(this);
        }
        // reload the ad whenever a live stream or radio starts or stops
        radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamOrRadioStartedEvent.class, this::onLiveStreamOrRadioStartedEvent));
        // Both the started and the stopped event lead to updateAd, so each change in stream or
        // radio state rebuilds the banner.
        radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamAndRadioStoppedEvent.class, this::onLiveStreamOrRadioStoppedEvent));
    }

    private void onLiveStreamOrRadioStartedEvent(LiveStreamOrRadioStartedEvent liveStreamOrRadioStartedEvent) {
        updateAd();
    }

    private void onLiveStreamOrRadioStoppedEvent(LiveStreamAndRadioStoppedEvent liveStreamAndRadioStoppedEvent) {
        updateAd();
    }

    /**
     * The activity becomes the row click listener only if it implements OnClickListener; onDetach
     * drops the reference.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(activity instanceof View.OnClickListener) {
            mListener = (View.OnClickListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_centre_player_stats_fragment;
    }

    @Override
    public GarreMexTabFragment.Type getType() {
        return Type.PLAYER_STATS;
    }

    /**
     * The loader fetches only when no stats are held and a match is known, so restored stats skip
     * the request.
     */
    @Override
    protected void initLoaders() {
        super.initLoaders();

        loader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected boolean loadRequired() {
                return data == null && matchData != null;
            }

            @Override
            protected String getLoadingId() {

                // Safe only because loadRequired already checked that matchData is non-null.
                return matchData.gameId;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_MATCH_PLAYER_STATS;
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

    /**
     * The spinner is posted to the refresh container's queue rather than set directly, and the
     * call depends on onCreateView having set refreshContainer.
     */
    @Override
    protected void dispatchLoadersRefresh(boolean force) {
        super.dispatchLoadersRefresh(force);

        if(loader != null) {
            refreshContainer.post(new Runnable() {
                @Override
                public void run()
                {
                    refreshContainer.setRefreshing(true);
                }
            });
            loader.refresh(force);
        }

    }

    /**
     * Replaces any previous stats with a fresh parse keyed by the current game id, then hides the
     * spinner through the inherited handler.
     */
    @Override
    protected void loadWithNode(int resultCode, Node node) {
        data = new GamePlayerData(node, matchData.gameId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshContainer.setRefreshing(false);
            }
        });

    }

    /**
     * Keeps the newest match data; the repost only redraws existing stats, because populate does
     * nothing while data is null.
     */
    @Override
    public void onMatchDataLoaded(Game data) {
        matchData = data;
        handler.post(new Runnable() {
            @Override
            public void run() {
                populate(GarreMexActivity.LOADER_TYPE);
            }
        });
    }

    /**
     * Rebuilds the whole container each time, and only when stats exist and the fragment is added:
     * header, one table per section, then the ad.
     */
    @Override
    protected void populate(int resultCode) {
        super.populate(resultCode);
        if(data != null && isAdded()) {

            parent.removeAllViews();

            // The selected side is filled with its team's primary colour and white text, the other
            // is white with text_59 text; the Team tags tell onClick which side was tapped.
            View header = inflate.inflate(R.layout.logo_button_segmented_l_r, null);

            View left = header.findViewById(R.id.button_seg_left);
            left.setBackgroundColor(selectedTeam == MatchPlayerData.Team.Home ? LogoFactory.primaryColorIntForTriCode(matchData.homeTeam.triCode) : Color.WHITE);
            left.setTag(MatchPlayerData.Team.Home);
            left.setOnClickListener(this);
            TextView leftText = (TextView) left.findViewById(R.id.button_seg_left_text);
            leftText.setTextColor(selectedTeam == MatchPlayerData.Team.Home ? Color.WHITE : ContextCompat.getColor(parent.getContext(), R.color.text_59));
            leftText.setText(matchData.homeTeam.name);

            View right = header.findViewById(R.id.button_seg_right);
            right.setBackgroundColor(selectedTeam == MatchPlayerData.Team.Away ? LogoFactory.primaryColorIntForTriCode(matchData.awayTeam.triCode) : Color.WHITE);
            right.setTag(MatchPlayerData.Team.Away);
            right.setOnClickListener(this);
            TextView rightText = (TextView) right.findViewById(R.id.button_seg_right_text);
            rightText.setTextColor(selectedTeam == MatchPlayerData.Team.Away ? Color.WHITE : ContextCompat.getColor(parent.getContext(), R.color.text_59));
            rightText.setText(matchData.awayTeam.name);

            parent.addView(header);

            // The first section gets no heading row; each later section gets a match_report_header
            // with its heading.
            boolean firstSection = true;
            for(GamePlayerSection section : selectedTeam == MatchPlayerData.Team.Home ? data.homeTeam : data.awayTeam) {

                if(!firstSection) {
                    View headerView = inflate.inflate(R.layout.match_report_header, null);
                    TextView text = (TextView) headerView.findViewById(R.id.header_left_text);
                    text.setText(section.heading);
                    parent.addView(headerView);
                }
                firstSection = false;


                StatsGroupView altstats = new StatsGroupView(parent.getContext());

                if(mListener != null) {
                    altstats.setRowClickListener(mListener);
                    altstats.setHeaderClickListener(this);
                }

                // Sort column is the primary column plus the offset, for example primary 2 and
                // selection 3 sorts column 5; the default case always passes true as the last
                // argument, the others pass the toggled flag.
                if (currentSelectionId == 0){
                    altstats.setData(StatsGroupStatRow.StatType.PLAYER_CARD, section, section.players, true, true, section.getPrimaryColumn()+currentSelectionId,true);
                }else{
                    altstats.setData(StatsGroupStatRow.StatType.PLAYER_CARD, section, section.players, true, true, section.getPrimaryColumn()+currentSelectionId,ascending);
                }

                parent.addView(altstats);

                // The popup opens after the first section's table is added, and clearing desc
                // stops later sections from showing it again.
                if (currentSelectionId > 0 && activity != null && activity instanceof GarreMexActivity && !desc.isEmpty()) {
                    ((GarreMexActivity) activity).displayPopup(desc, x, y);
                    desc = "";
                }
                // Horizontal scroll offset from the selection: on a phone selection 3 gives
                // (3-1)*110 = 220, on a tablet (3-9)*100 = -600; the clicked header's y is passed
                // as well.
                if (Config.isTabletApp) {
                    altstats.setScrollViewOffset((currentSelectionId-9) * 100, (int) y);

                } else {
                    altstats.setScrollViewOffset((currentSelectionId-1)* 110, (int)y);
                }
            }

            // The first populate after onCreate, or one with no ad view, requests an ad. Otherwise
            // the existing ad is added back, and it is reloaded only by the stream and radio events.
            if (firstLoad || publisherAdView == null) {
                updateAd();
            } else {
                // removeAllViews at the top detached the ad, so the existing banner is appended
                // again below the new tables.
                parent.addView(publisherAdView);
            }
            firstLoad = false;
        }
    }

    /**
     * Destroys the previous banner before making a new one, so the container holds one ad; the
     * unit depends on whether the match is FINAL, and the size on tablet or phone.
     */
    private void updateAd() {
        if (publisherAdView != null) {
            parent.removeView(publisherAdView);
            publisherAdView.destroy();
        }
        publisherAdView = new AdView(parent.getContext());

        if(Config.isTabletApp) {
            publisherAdView.setAdSize(AdSize.LEADERBOARD);
        }
        else {
            publisherAdView.setAdSize(AdSize.BANNER);
        }
        if (matchData != null && matchData.state == Game.GameState.FINAL) {
            publisherAdView.setAdUnitId(getResources().getString(R.string.ads_garremex_post));
        }
        else {
            publisherAdView.setAdUnitId(getResources().getString(R.string.ads_garremex_live));
        }

        // Profile key-values are added by the decorator, then any DOUBLECLICK metadata entries of
        // the match become custom targeting on the built request.
        AdRequest request = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder()).build();
        if (matchData != null && matchData.metaData.containsKey("DOUBLECLICK")) {
            for (Map.Entry<String, String> entry : matchData.metaData.get("DOUBLECLICK").entrySet()) {
                request.getCustomTargeting().putString(entry.getKey(), entry.getValue());
            }
        }

        publisherAdView.loadAd(request);

        // The banner is appended after whatever is already in the container, so it ends up below
        // the tables when called from populate.
        parent.addView(publisherAdView);
    }

    /**
     * Team tags come from the header toggle; Integer tags come from the column headers of the
     * stats tables.
     */
    @Override
    public void onClick(View v) {
        DLog.v("Clicked view with tag type: " + v.getTag().getClass().getCanonicalName());

        // A new team resets sorting to the default column, descending, and redraws; tapping the
        // team already selected does nothing.
        if(v.getTag() instanceof MatchPlayerData.Team) {
            MatchPlayerData.Team team = (MatchPlayerData.Team) v.getTag();
            if(selectedTeam != team) {
                selectedTeam = team;
                currentSelectionId = 0;
                ascending = false;
                populate(LOADER_TYPE);
            }
        } else {
            if ((v.getLayoutParams() != null) && (v.getTag() instanceof Integer)) {
                Integer pos = (Integer) v.getTag();

                // The same column flips direction; a new column starts with ascending false, so
                // tapping column 4 twice gives false, then true.
                if (currentSelectionId == pos) {
                    ascending = !ascending;
                } else {
                    ascending = false;
                }

                // Position and description are stored for the popup and scroll offset that
                // populate uses on its next run.
                currentSelectionId = pos;
                int[] viewPosition = new int[2];
                v.getLocationOnScreen(viewPosition);
                desc = v.getContentDescription().toString();
                x = viewPosition[0];
                y = viewPosition[1];
                Log.d("PLAYER_STAT_SCROLL", "onClick() called with: x = [" + x + "], y = [" + y + "]");
                dispatchLoadersRefresh(false);
            }
        }
    }

    /**
     * Changes only the stored offset; nothing is redrawn until the next populate.
     */
    public void setCurrentSelectionId(int currentSelectionId) {
        this.currentSelectionId = currentSelectionId;
    }

    /**
     * Player ids of the selected team in section order; data must already be loaded, or this
     * throws.
     */
    public ArrayList<String> getPositionSections() {
        ArrayList<String> positionSections = new ArrayList<>();
        for(GamePlayerSection section : selectedTeam == MatchPlayerData.Team.Home ? data.homeTeam : data.awayTeam) {
            for (GamePlayerPlayer player: section.players) {
                positionSections.add(player.id);
            }
        }
        return positionSections;
    }

    /**
     * Nulling the ad after destroying it makes the next populate create a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(radioLiveVideoSubscription != null) {
            radioLiveVideoSubscription.clear();
        }
        if (publisherAdView != null) {
            publisherAdView.destroy();
            publisherAdView = null;
        }

    }
}
