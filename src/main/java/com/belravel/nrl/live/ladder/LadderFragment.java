/*
 * Shows the standings ladder for the selected competition. onCreate either restores saved
 * StandingsData or marks a first load, subscribes to live stream and radio start and stop events
 * so that either one triggers a refresh, and gives the deep-link id to the base class as the
 * current competition id. The standings loader builds its URL from the base URL, the standings
 * path and the current filter parameters. dataFromNode turns the loaded node into StandingsData,
 * and populate then draws the competition header, two ads and one table per division. Tapping a
 * row opens TeamActivity for that team, and tapping the betting cell opens the bet URL.
 */
package com.belravel.nrl.live.ladder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.LiveStreamAndRadioStoppedEvent;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.activity.CompetitionFilterFragment;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.activity.view.StatsGroupView;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Competition;
import com.belravel.nrl.live.draw.data.CompetitionFilterData;
import com.belravel.nrl.live.ladder.data.Division;
import com.belravel.nrl.live.ladder.data.Standing;
import com.belravel.nrl.live.ladder.data.StandingsData;
import com.belravel.nrl.live.statistics.table.StandingsStatsTable;
import com.belravel.nrl.live.statistics.table.adapter.StandingsTableAdapter;
import com.belravel.nrl.live.team.TeamActivity;
import com.belravel.nrl.live.util.TeamIdLookup;
import com.belravel.nrl.live.util.config.Config;

import de.codecrafters.tableview.listeners.TableHeaderClickListener;

import rx.subscriptions.CompositeSubscription;

public class LadderFragment extends CompetitionFilterFragment implements StandingsTableAdapter.StandingsRowClickListener {

    /**
     * The type id given to the standings DataLoader.
     */
    private static final int LOADER_TYPE_STANDINGS = 2;
    /**
     * Bundle key under which onSaveInstanceState stores currentData and onCreate reads it back.
     */
    public static final String SAVE_INSTANCE_DATA = "Standings data";
    /**
     * Set from the selected competition in populate just before populateAds uses it as the
     * "competition" targeting value in both ad requests.
     */
    private String competitionName = "";

    private boolean firstLoad;

    private DataLoader standingsLoader;

    private LinearLayout standingsFrame;
    private View rootView;

    private boolean restoringState;

    /**
     * Both ad requests are rebuilt on every populateAds call.
     */
    private AdRequest topadRequest;
    private AdRequest bottomadRequest;
    private FrameLayout topAdViewContainer;
    private FrameLayout bottomAdViewContainer;

    /**
     * Null when the layout has no competition selector, which is why onCreateView and onClick
     * check for it.
     */
    protected ViewGroup compSelector;
    private ImageView compIcon;
    protected TextView compName;
    protected ImageView liveLogo;
    private YinzUniversalActivity activity;

    /**
     * Holds both RxBus registrations made in onCreate so onDestroy can drop them together.
     */
    private CompositeSubscription radioLiveVideoSubscription = new CompositeSubscription();

    public static LadderFragment newInstance() {
        return new LadderFragment();
    }

    /**
     * Built again on each dataFromNode call and handed to every division table in populate.
     */
    private TableHeaderClickListener tableHeaderClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.ladder_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored data makes loadRequired return false, so the standings loader finds nothing it
        // needs to fetch.
        if (savedInstanceState != null) {
            currentData = (StandingsData) savedInstanceState.getSerializable(SAVE_INSTANCE_DATA);
            restoringState = true;
        } else {
            firstLoad = true;
        }

        // Starting or stopping a live stream or radio refreshes this screen.
        radioLiveVideoSubscription.add(
                RxBus.getInstance()
                        .register(
                                LiveStreamOrRadioStartedEvent.class,
                                liveStreamOrRadioStartedEvent -> refresh()));
        radioLiveVideoSubscription.add(
                RxBus.getInstance()
                        .register(
                                LiveStreamAndRadioStoppedEvent.class,
                                liveStreamAndRadioStoppedEvent -> refresh()));
        // The base class gets a new bundle holding only the deep-link value as the current
        // competition id, not the saved state. This expects arguments to be set, as
        // LadderActivity.onCreate does for the fragments it creates. The Deep_Link value itself
        // may be null.
        Bundle bundle = new Bundle();
        bundle.putString(
                "Filter Activity current comp id",
                getArguments().getString("Deep_Link"));
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (radioLiveVideoSubscription != null) {
            radioLiveVideoSubscription.unsubscribe();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves nothing until data has loaded.
        if (currentData != null) {
            outState.putSerializable(SAVE_INSTANCE_DATA, currentData);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stored here. Until this is set, populate only calls the base class.
        activity = (YinzUniversalActivity) getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Stays hidden until populate has built the division tables and makes the view visible.
        rootView.setVisibility(View.INVISIBLE);

        compSelector = (ViewGroup) rootView.findViewById(R.id.yinz_universal_competition_selector_view);
        compIcon = (ImageView) rootView.findViewById(R.id.competition_icon);
        // populate still loads the logo into this view with Picasso, but it stays hidden.
        compIcon.setVisibility(View.GONE);
        if (compSelector != null) {
            compSelector.setOnClickListener(this);
            // The competition list starts hidden and opens through the selector's click in
            // onClick.
            hideCompetitionList();
        }

        compName = (TextView) rootView.findViewById(R.id.competition_name);
        compName.setTypeface(FontService.RL2Regular(getActivity()));

        liveLogo = (ImageView) rootView.findViewById(R.id.live_logo);

        standingsFrame = (LinearLayout) rootView.findViewById(R.id.division_frame);

        //AdView on Top
        topAdViewContainer = (FrameLayout) rootView.findViewById(R.id.adContainer1);
        bottomAdViewContainer = (FrameLayout) rootView.findViewById(R.id.adContainer2);
        return rootView;
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();

        // Resolved once here and captured by the anonymous loader below.
        final String path_string = getResources().getString(R.string.LOADING_PATH_STANDINGS);

        standingsLoader =
                new DataLoader(LOADER_TYPE_STANDINGS, this) {
                    @Override
                    protected String getLoadingUrl() {
                        // Joins the base URL, the standings path, "?" and the current filter
                        // parameters. For example, filter parameters "a=1" give a URL ending in
                        // the path followed by "?a=1".
                        String url =
                                Config.getBaseUrl()
                                        + path_string
                                        + "?"
                                        + currentFilterParamValues();

                        DLog.v("Loading scores url: " + url);
                        return url;
                    }

                    @Override
                    protected int getLoadingPath() {
                        return R.string.LOADING_PATH_STANDINGS;
                    }

                    @Override
                    protected boolean loadRequired() {
                        // A load is needed only while no data is held. With data restored in
                        // onCreate this returns false.
                        return currentData == null;
                    }
                };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();

        standingsLoader.dispatchLoad(true);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean isRefresh) {
        super.dispatchLoadersRefresh(isRefresh);

        // Reached from LadderActivity.refresh once the activity's base refresh allows it.
        standingsLoader.refresh(isRefresh);
    }

    @Override
    public boolean isLoading() {
        return standingsLoader.isLoading();
    }

    @Override
    protected CompetitionFilterData dataFromNode(int loaderType, Node node) {
        // Replaces any earlier data with the newly parsed standings.
        currentData = new StandingsData(node);

        tableHeaderClickListener = new TableHeaderClickListener() {
            @Override
            public void onHeaderClicked(int columnIndex) {}

            @Override
            public void onHeaderClicked(String headerText, float x, float y) {
                // Header text and touch position go to LadderActivity.displayPopup only when this
                // fragment is hosted by a LadderActivity.
                if (activity instanceof LadderActivity)
                    ((LadderActivity)activity).displayPopup(headerText, x, y);
            }
        };

        return (StandingsData) currentData;
    }

    protected void populateAds() {
        // Builds two new AdViews on every call, both with the ladder ad unit. Tablets use
        // leaderboard size and phones use banner size.
        AdView topAdView = new AdView(getActivity());
        AdView bottomAdView = new AdView(getActivity());

        topAdView.setAdUnitId(getActivity().getString(R.string.ads_ladder));
        bottomAdView.setAdUnitId(getActivity().getString(R.string.ads_ladder));

        if (Config.isTabletApp) {
            topAdView.setAdSize(AdSize.LEADERBOARD);
            bottomAdView.setAdSize(AdSize.LEADERBOARD);
        } else {
            topAdView.setAdSize(AdSize.BANNER);
            bottomAdView.setAdSize(AdSize.BANNER);
        }
        // The two requests differ only in their "pos" targeting value, "1" for the top ad and "2"
        // for the bottom ad.
        topadRequest =
                CustomAdRequestDecorator.addProfileRelatedKVP(
                                new AdManagerAdRequest.Builder()
                                        .addCustomTargeting("pos", "1")
                                        .addCustomTargeting("competition", competitionName))
                        .build();

        bottomadRequest =
                CustomAdRequestDecorator.addProfileRelatedKVP(
                                new AdManagerAdRequest.Builder()
                                        .addCustomTargeting("pos", "2")
                                        .addCustomTargeting("competition", competitionName))
                        .build();

        topAdView.loadAd(topadRequest);
        bottomAdView.loadAd(bottomadRequest);

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // Copies params so each ad view gets its own LayoutParams instance.
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(params);

        // Each container is cleared before its new ad view is added, so a repeated populate
        // replaces the ads.
        AdUtils.clearAdContainer(topAdViewContainer);
        AdUtils.clearAdContainer(bottomAdViewContainer);
        topAdViewContainer.addView(topAdView, params);
        bottomAdViewContainer.addView(bottomAdView, bottomParams);
    }

    @Override
    protected void populate(int loaderType) {
        // Without data, without a stored activity, or while not attached, only the base populate
        // runs.
        if ((this.currentData == null) || (activity == null) || (isAdded() == false)) {
            super.populate(loaderType);
            return;
        }
        // Removes the previous division tables before they are rebuilt.
        standingsFrame.removeAllViews();

        if (currentData != null) {
            competitionName = ((CompetitionFilterData) currentData).selectedCompetition.name;
            compName.setText(competitionName.toUpperCase());
            Picasso.get()
                    .load(((CompetitionFilterData) currentData).selectedCompetition.logoUrl)
                    .into(compIcon);
            if (((CompetitionFilterData) currentData).selectedCompetition.hasLive) {
                liveLogo.setVisibility(View.VISIBLE);
            } else {
                liveLogo.setVisibility(View.INVISIBLE);
            }

            Bundle params = new Bundle();
            // Built from the upper-cased name. For example, a competition named "Premiership"
            // reports "/ladder/PREMIERSHIP".
            params.putString("screen_name", "/ladder/" + compName.getText());
            FirebaseManager.reportScreenView(params);
        }

        populateAds();
        StandingsData standingsData = (StandingsData) this.currentData;
        // Checks attachment again, this time after populateAds has run.
        if (this.isAdded() == false) {
            return;
        }

        for (Division d : standingsData.tables) {
            // Inflated without attaching (false) and then added below, so the divisions appear in
            // the order of standingsData.tables.
            ViewGroup divisionFrame =
                    (ViewGroup)
                            this.inflate.inflate(R.layout.team_standings, this.standingsFrame, false);
            StandingsStatsTable stsTable = new StandingsStatsTable(activity, divisionFrame);
            stsTable.setPrimaryTableHeaderBackgroundColor(
                    ContextCompat.getColor(getActivity(),R.color.ladder_header_bg_color));
            stsTable.setDataTableHeaderBackgroundColor(
                    ContextCompat.getColor(getActivity(),R.color.ladder_header_bg_color));
            stsTable.setDividerIndex(getDividerIndex(d));
            // Passes this fragment as the row click listener, which leads to onStandingRowClicked
            // and onSportsbetCellClicked.
            stsTable.populateData(d.get(0), d.teams, this, tableHeaderClickListener);
            this.standingsFrame.addView(divisionFrame);
        }

        rootView.setVisibility(View.VISIBLE);

        if (activity != null && Config.isTabletApp) {
            // On tablets the selected competition is also shown through setActionBarCompetition.
            CompetitionFilterData tempData = (CompetitionFilterData) this.currentData;
            this.setActionBarCompetition(tempData.selectedCompetition);
        }

        super.populate(loaderType);
    }

    /**
     * Returns the position just after the first team marked show_divider, or 0 when no team is
     * marked or the division or its team list is null. For example, if the team at index 2 is the
     * first one marked, the result is 3.
     */
    private int getDividerIndex(Division d) {
        int dividerIndex = 0;
        if (d != null && d.teams != null) {
            for (int i = 0; i < d.teams.size(); i++) {
                if (d.teams.get(i).show_divider) {
                    dividerIndex = i+1;
                    break;
                }
            }
        }
        return dividerIndex;
    }

    private void setActionBarCompetition(Competition selectedCompetition) {
        View v = this.inflate.inflate(R.layout.competition_name_actionbar_view, null);
        TextView competition_name = (TextView) v.findViewById(R.id.competition_name);
        competition_name.setText(selectedCompetition.name.toUpperCase());
        // A logo already in ThumbnailCache is set at once. Otherwise it is fetched asynchronously
        // and set on the icon view passed as the tag.
        if (ThumbnailCache.containsImageForUrl(selectedCompetition.logoUrl))
            format.formatImageView(
                    v, R.id.competition_icon, ThumbnailCache.cachedImageForUrl(selectedCompetition.logoUrl));
        else {
            format.setViewVisibility(v, R.id.competition_icon, View.VISIBLE);
            ThumbnailCache.retreiveImage(
                    handler,
                    selectedCompetition.logoUrl,
                    new ImageCache.ImageCacheListener() {
                        @Override
                        public void onImageRetreived(String url, Bitmap image, Object tag) {
                            ImageView imageView = (ImageView) tag;
                            // The tag is the competition_icon view passed as the last argument to
                            // retreiveImage.
                            if (imageView != null) imageView.setImageBitmap(image);
                        }
                    },
                    v.findViewById(R.id.competition_icon));
        }
    }

    @Override
    protected void selectCompetitionItem(String compId) {
        // After the base class selects the competition, a "season" event is sent to each enabled
        // analytics service, but only for the three competition ids listed. Any other id reports
        // nothing.
        super.selectCompetitionItem(compId);

        if (TMAnalyticsManager.OMNITURE_ENABLED) {
            if (getString(R.string.competition_id_symetia_premiership).equals(compId)) {
                TMAnalyticsManager.reportLadder("season");
            } else if (getString(R.string.competition_id_holden_cup).equals(compId)) {
                TMAnalyticsManager.reportHoldenCup("season");
            } else if (getString(R.string.competition_id_auckland_nines).equals(compId)) {
                TMAnalyticsManager.reportAuckland9s("season");
            }
        }
        if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
            if (getString(R.string.competition_id_symetia_premiership).equals(compId)) {
                NielsenAnalyticsManager.reportLadder("season");
            } else if (getString(R.string.competition_id_holden_cup).equals(compId)) {
                NielsenAnalyticsManager.reportHoldenCup("season");
            } else if (getString(R.string.competition_id_auckland_nines).equals(compId)) {
                NielsenAnalyticsManager.reportAuckland9s("season");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the selector toggles the competition list. A tap on a stat row opens the team
        // page only when the row's tag, the host activity and the team id found for the row's
        // tri-code are all non-null. The base onClick runs after either case.
        if (this.compSelector != null && v.equals(this.compSelector)) {
            this.toggleCompetitionList();
        } else if (v instanceof StatsGroupStatRow) {
            StatsGroupView.StatRow sr = (StatsGroupView.StatRow) ((StatsGroupStatRow) v).getTag();
            FragmentActivity a = this.getActivity();
            String team_id = sr != null ? TeamIdLookup.teamIdForTriCode(sr.tag) : null;
            if (sr != null && a != null && team_id != null) {
                Intent intent = new Intent(a, TeamActivity.class);
                intent.putExtra(TeamActivity.EXTRA_ID, team_id);
                this.startActivity(intent);
            }
        }

        super.onClick(v);
    }

    @Override
    public void onStandingRowClicked(Standing standing) {
        // Opens TeamActivity with the id looked up from the standing's tri-code, but only while
        // the fragment is attached to an activity.
        FragmentActivity a = this.getActivity();

        if (a != null) {
            Intent intent = new Intent(a, TeamActivity.class);
            intent.putExtra(TeamActivity.EXTRA_ID, TeamIdLookup.teamIdForTriCode(standing.tri));
            this.startActivity(intent);
        }
    }

    @Override
    public void onSportsbetCellClicked() {
        // Logs a "sportsbet_clickout" event and opens bet_url with ACTION_VIEW. Nothing happens
        // when there is no data, no betting entry or an empty URL.
        if (currentData != null) {
            StandingsData data = (StandingsData) currentData;
            if (data.betting != null && !TextUtils.isEmpty(data.betting.bet_url)) {
                Bundle params = new Bundle();
                params.putString("click_name", "Bet Now");
                params.putString("click_link", data.betting.bet_url);
                FirebaseManager.report("sportsbet_clickout", params);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.betting.bet_url)));
            }
        }
    }
}
