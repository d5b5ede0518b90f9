/*
 * Builds the team list tab as one column of views added straight into a container, and rebuilds
 * all of it on every populate. The column holds an optional game summary card, then the ins and
 * outs, a banner ad, the team list rows and a grid or list of match officials. A DataLoader keyed
 * by the current game's id supplies the team list, which loadWithNode parses into TeamListData.
 * Game updates arrive through onMatchDataLoaded, which posts a populate, while pull to refresh and
 * live stream or radio start and stop events start reloads. When the summary card is shown and a
 * TeamListActivity hosts the tab, the title bar changes with whether the card is on screen.
 */
package com.belravel.nrl.live.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.LiveStreamAndRadioStoppedEvent;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.view.BackgroundDivider;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.garremex.fragment.GarreMexFormGuideFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexTabFragment;
import com.belravel.nrl.live.garremex.view.GameSummaryView;
import com.belravel.nrl.live.garremex.view.TeamListInOutsView;
import com.belravel.nrl.live.team.data.Position;
import com.belravel.nrl.live.team.data.PositionSection;
import com.belravel.nrl.live.team.data.Referee;
import com.belravel.nrl.live.team.data.RefereeSection;
import com.belravel.nrl.live.team.data.TeamListData;
import com.belravel.nrl.live.team.view.TeamListDividerRow;
import com.belravel.nrl.live.team.view.TeamListRow;
import com.belravel.nrl.live.util.AmIVisible.VisibilityListener;
import com.belravel.nrl.live.util.AmIVisible.VisibilityManager;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Match centre tab that rebuilds its whole layout on every populate: an optional game summary
 * card, ins and outs, a banner ad, the team list and then the match officials. Match data is
 * received from GarreMexActivity through MatchDataLoadListener.
 */
public class TeamListFragment extends GarreMexTabFragment implements GarreMexActivity.MatchDataLoadListener {

    /**
     * Bundle keys for newInstance, read back in onCreate only when there is no saved state.
     */
    private static final String ARG_GAME = "Match centre team list fragment arg game";
    private static final String ARG_SHOW_SUMMARY = "Match centre team list fragment arg show game summary";

    /**
     * Keys written in onSaveInstanceState; on recreation they take precedence over the arguments.
     */
    public static final String SAVE_INSTANCE_GAME = "Match centre team list fragment save instance game id";
    public static final String SAVE_INSTANCE_SHOW_SUMMARY = "Match centre team list fragment save instance show game summary";

    public final static String FRAGMENT_TAG = GarreMexFormGuideFragment.class.getCanonicalName();
    public final static int LOADER_TYPE = GarreMexFormGuideFragment.class.hashCode();
    private ViewFormatter formatter = new ViewFormatter();

    /**
     * Game whose id keys the team list load; onMatchDataLoaded replaces it, and it drives the
     * summary card, the ad unit choice and the ad targeting.
     */
    private Game game;
    /**
     * Parsed team list; null until the first loadWithNode, and while it is null loadRequired
     * returns true and populate draws nothing.
     */
    private TeamListData data;
    /**
     * Created in initLoaders; until then it is null, and dispatchLoadersRefresh checks for that.
     */
    private DataLoader loader;
    private SwipeRefreshLayout refreshContainer;
    private ViewGroup parent;
    /**
     * Set only when the host activity implements the player-selected interface; otherwise every
     * TeamListRow receives null.
     */
    private TeamListRow.TeamListPlayerSelectedInterface mListener;
    /**
     * Fixed at creation from arguments or saved state; it gates both the summary card and all
     * title bar tracking.
     */
    private boolean showGameSummary = false;
    /**
     * visibilityManager and gameView are assigned only in populate when showGameSummary is true,
     * and setUserVisibleHint relies on both having been set together.
     */
    private VisibilityManager visibilityManager;
    private GameSummaryView gameView;
    private Context mContext;
    /**
     * Assigned on each populate that has sections, reset to null at the start of every populate,
     * and destroyed in onDestroyView.
     */
    private AdView adView;
    private AdRequest topadRequest;
    /**
     * Holds the event bus registrations made in onCreateView; onDestroyView clears them so that a
     * recreated view registers afresh.
     */
    private CompositeSubscription radioLiveVideoSubscription = new CompositeSubscription();


    /**
     * Both values go into the argument bundle, so a fragment created here can rebuild them in
     * onCreate without saved state.
     */
    public static TeamListFragment newInstance(Game game, boolean showGameSummary) {

        TeamListFragment fragment = new TeamListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_GAME, game);
        args.putSerializable(ARG_SHOW_SUMMARY, showGameSummary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments because onMatchDataLoaded may have replaced the game
        // since creation.
        if (savedInstanceState == null) {
            game = (Game) getArguments().getSerializable(ARG_GAME);
            showGameSummary = getArguments().getBoolean(ARG_SHOW_SUMMARY);
        } else {
            game = (Game) savedInstanceState.getSerializable(SAVE_INSTANCE_GAME);
            showGameSummary = savedInstanceState.getBoolean(SAVE_INSTANCE_SHOW_SUMMARY);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used to build the AdView in populate and cleared in onDetach; populate's isAdded check
        // keeps it from running while detached.
        mContext = activity;
        if (activity instanceof TeamListRow.TeamListPlayerSelectedInterface) {
            mListener = (TeamListRow.TeamListPlayerSelectedInterface) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current game is saved, including any game delivered by onMatchDataLoaded after
        // creation, so a recreated tab loads the same game id.
        outState.putSerializable(SAVE_INSTANCE_GAME, game);
        outState.putSerializable(SAVE_INSTANCE_SHOW_SUMMARY, showGameSummary);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates getLayoutId(), so both ids looked up below must exist in
        // team_list_fragment.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.team_list_fragment_refresh_container);
        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);
        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh goes through the shared refresh path, which shows the spinner
                // until loadWithNode clears it.
                dispatchLoadersRefresh(false);
            }
        });
        parent = (ViewGroup) view.findViewById(R.id.team_list_fragment_container);

        // Starting or stopping a live stream or the radio calls refresh; onDestroyView clears
        // these registrations.
        radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamOrRadioStartedEvent.class, liveStreamOrRadioStartedEvent -> refresh()));
        radioLiveVideoSubscription.add(RxBus.getInstance().register( LiveStreamAndRadioStoppedEvent.class, liveStreamAndRadioStoppedEvent -> refresh()));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Only GarreMexActivity delivers match updates; in other hosts the game stays the one
        // from arguments or saved state.
        if (activity != null && activity instanceof GarreMexActivity) {
            GarreMexActivity garreMexActivity = (GarreMexActivity) activity;
            // After this, every match data load replaces the game and repopulates the tab.
            garreMexActivity.addLoadListener(this);
        }
    }

    @Override
    public Type getType() {
        return Type.TEAM_LIST;
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        // Fetches only while data is null and keys the request by game.gameId, so onCreate must
        // have set game before any dispatch.
        loader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected boolean loadRequired() {
                return data == null;
            }

            @Override
            protected String getLoadingId() {
                return game.gameId;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_MATCH_TEAM_LIST;
            }
        };

    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        // Starts the initial load through the DataLoader built in initLoaders, so initLoaders must
        // run first.
        loader.dispatchLoad(true);
    }

    @Override
    public boolean isLoading() {
        return loader.isLoading();
    }

    @Override
    protected void dispatchLoadersRefresh(boolean refresh) {
        super.dispatchLoadersRefresh(refresh);
        // loader is null until initLoaders runs, so an earlier refresh does nothing beyond the
        // superclass call.
        if (loader != null) {
            // Posted to the view's queue so setRefreshing runs on the UI thread after pending work
            // on that view.
            refreshContainer.post(new Runnable() {
                @Override
                public void run() {
                    refreshContainer.setRefreshing(true);
                }
            });
            loader.refresh(refresh);
        }
    }

    @Override
    protected void loadWithNode(int loaderType, Node node) {
        // Only parses and stores the data, and drawing is left to populate; the spinner stop goes
        // through handler so the view call runs on the handler's thread.
        data = new TeamListData(node);
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshContainer.setRefreshing(false);
            }
        });
    }

    @Override
    public void onMatchDataLoaded(Game game) {
        // Replaces the game first, because the posted populate reads it; populate still draws
        // nothing until team list data has loaded.
        this.game = game;
        handler.post(new Runnable() {
            @Override
            public void run() {
                populate(GarreMexActivity.LOADER_TYPE);
            }
        });
    }

    @Override
    protected void populate(int loaderType) {
        super.populate(loaderType);

        // Nothing is drawn before data exists or while detached, because mContext and getResources
        // need an attached fragment.
        if ((data == null) || !isAdded()) return;
        // Each populate adds every view again, so the container is cleared first and the old
        // banner reference is dropped.
        AdUtils.clearAdContainer(parent);
        adView = null;

        if (showGameSummary) {

            visibilityManager = VisibilityManager.getInstance();
            gameView = new GameSummaryView(parent.getContext(), game, false, BelravelAccountManager.isSportsBetEnabled());
            gameView.setSource("More Team list");
            gameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the card opens the match centre activity for this game by its id.
                    Intent i = new Intent(gameView.getContext(), GarreMexActivity.class);
                    i.putExtra("Match Centre activity extra game id", game.gameId);
                    gameView.getContext().startActivity(i);
                }
            });

            // Tracking starts only when the tab is both the user-visible page and shown; otherwise
            // setUserVisibleHint starts it later.
            if (getUserVisibleHint() && isVisible()) {
                setUpVisibilityManager(gameView);
            }

            parent.addView(gameView);

        }

        //check if list is empty
        if (data.sections.isEmpty()) {
            // With no sections, only this message is shown, with no ins and outs, no ad and no
            // officials.
            FontTextView noTeamListTv = new FontTextView(parent.getContext());
            noTeamListTv.setText("Team list is not yet available for this match");
            int padding = (int) getResources().getDimension(R.dimen.activity_content_margin);
            noTeamListTv.setPadding(padding, padding, padding, padding);
            noTeamListTv.setGravity(Gravity.CENTER);
            parent.addView(noTeamListTv);
            // Layout params exist only after addView, so the width is set afterwards to make the
            // centred text span the container.
            noTeamListTv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {

            /* Ins & Outs */
            for (PositionSection section : data.inOutSections) {
                // Empty ins or outs sections are skipped entirely, including their heading and
                // closing divider.
                if (!section.positions.isEmpty()) {
                    FontTextView sectionHeading = new FontTextView(parent.getContext());
                    sectionHeading.setText(section.heading);
                    int padding = (int) getResources().getDimension(R.dimen.activity_content_margin);
                    sectionHeading.setPadding(padding, padding, padding, padding);
                    sectionHeading.setTextColor(getResources().getColor(R.color.team_list_ins_out_text_header));
                    sectionHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    sectionHeading.setTypeface(sectionHeading.getTypeface(), Typeface.BOLD);
                    sectionHeading.setGravity(Gravity.CENTER);
                    parent.addView(sectionHeading);

                    for (Position p : section.positions) {
                        parent.addView(new TeamListInOutsView(parent.getContext(), p));
                    }
                    parent.addView(new BackgroundDivider(parent.getContext()));
                }
            }

            /* Instantiate a AdView for displaying banner ad*/
            adView = new AdView(mContext);

            // Tablets get a leaderboard-sized banner and phones a standard banner.
            if (Config.isTabletApp) {
                adView.setAdSize(AdSize.LEADERBOARD);
            } else {
                adView.setAdSize(AdSize.BANNER);
            }

            String adUnitId;
            // The ad unit follows match state: CURRENT uses the live unit, FINAL the post-match
            // unit, and any other state, including null, the pre-match unit.
            if (game.state != null && game.state == Game.GameState.CURRENT) {
                adUnitId = getResources().getString(R.string.ads_garremex_live);
            } else if (game.state != null && game.state == Game.GameState.FINAL) {
                adUnitId = getResources().getString(R.string.ads_garremex_post);
            } else {
                adUnitId = getResources().getString(R.string.ads_garremex_pre);
            }

            adView.setAdUnitId(adUnitId);
            // Every request carries pos set to 1, plus the profile key-values that
            // CustomAdRequestDecorator adds before build.
            topadRequest = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder()
                            .addCustomTargeting("pos", "1"))
                    .build();

            // Each key-value stored under this metadata key on the game is put into the request's
            // custom targeting before loadAd.
            if (game.metaData.containsKey("DOUBLECLICK")) {
                for (Map.Entry<String, String> entry : game.metaData.get("DOUBLECLICK").entrySet()) {
                    topadRequest.getCustomTargeting().putString(entry.getKey(), entry.getValue());
                }
            }
            adView.loadAd(topadRequest);
            parent.addView(adView);

            //add team list
            boolean firstSection = true;
            for (PositionSection section : data.sections) {
                if (!section.positions.isEmpty()) {
                    if (!firstSection) {
                        TeamListDividerRow divider = new TeamListDividerRow(parent.getContext(), section, false, true);
                        parent.addView(divider);
                    } else {
                        firstSection = false;
                    }
                    for (Position p : section.positions) {
                        // A divider goes before each player row and one more closes the section,
                        // so a section of 17 players adds 17 rows and 18 dividers.
                        parent.addView(new BackgroundDivider(parent.getContext()));
                        TeamListRow row = new TeamListRow(parent.getContext(), p);
                        // mListener may be null when the host activity does not implement the
                        // interface.
                        row.setOnTeamListSelectedListener(mListener);
                        parent.addView(row);
                    }
                    parent.addView(new BackgroundDivider(parent.getContext()));
                }
            }

            /* Referee Positions */
            if (data.refereeSections != null && !data.refereeSections.isEmpty()) {
                /* add divider */
                TeamListDividerRow officialsDivider = new TeamListDividerRow(parent.getContext(),
                        "MATCH OFFICIALS",
                        false);
                // The heading row and a divider are added only when at least one referee section
                // exists.
                parent.addView(officialsDivider);
                parent.addView(new BackgroundDivider(parent.getContext()));

                /* add officials */
                List<Referee> referees = new ArrayList<>();
                // All sections are merged into one list, so the recycler shows every official in
                // section order with no per-section headings.
                for (RefereeSection s: data.refereeSections){
                    referees.addAll(s.referees);
                }
                TeamListRefereeRecyclerViewAdapter adapter = new TeamListRefereeRecyclerViewAdapter(referees);
                LinearLayoutManager layoutManager;
                if (Config.isTabletApp)
                {
                    // GridLayoutManager extends LinearLayoutManager, so one variable holds either
                    // layout: two columns on tablets, one vertical list on phones.
                    layoutManager = new GridLayoutManager(parent.getContext(), 2);
                }
                else
                {
                    layoutManager = new LinearLayoutManager(parent.getContext());
                }

                // A new RecyclerView and adapter are built on each populate, since the container
                // was cleared.
                RecyclerView recyclerView = new RecyclerView(parent.getContext());
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Both branches give every item 10dp on all four sides, so spacing is the
                        // same on tablets and phones.
                        if (Config.isTabletApp) {
                            int padding = UiUtils.pixelsFromDips(10, view.getContext());
                            outRect.top = padding;
                            outRect.bottom = padding;
                            outRect.right = padding;
                            outRect.left = padding;
                        } else {
                            int padding = UiUtils.pixelsFromDips(10, view.getContext());
                            outRect.top = padding;
                            outRect.bottom = padding;
                            outRect.right = padding;
                            outRect.left = padding;
                        }
                    }
                });

                recyclerView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.app_background_grey));
                parent.addView(recyclerView);
            }

        }

    }

    /**
     * Registers the card's gameCard view: while it is visible the TeamListActivity title bar is
     * reset with populateTitlebar, and once it leaves the screen the bar shows this game through
     * updateTitlebar. Hosts other than TeamListActivity are ignored, and a null card means
     * populate has not yet built one.
     */
    private void setUpVisibilityManager(GameSummaryView gameView) {

        if (gameView == null) {
            return;
        }

        visibilityManager.register(gameView.gameCard, new VisibilityListener() {
            @Override
            public void onVisibilityChanged(View view, boolean isVisible) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof TeamListActivity) {
                    TeamListActivity teamListActivity = (TeamListActivity) activity;
                    if (isVisible) {
                        teamListActivity.populateTitlebar();
                    } else {
                        teamListActivity.updateTitlebar(game);
                    }
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Tracking matters only when the summary card is shown.
        if (showGameSummary) {

            if (getUserVisibleHint() && isVisible()) {
                // Becoming visible registers the card, which does nothing before populate has
                // built one; becoming hidden restores the default title bar and unregisters the
                // card, so it no longer drives the title while off screen.
                setUpVisibilityManager(gameView);

            } else if (gameView != null) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof TeamListActivity) {
                    TeamListActivity teamListActivity = (TeamListActivity) activity;
                    teamListActivity.populateTitlebar();
                }
                visibilityManager.unregister(gameView.gameCard);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.team_list_fragment;
    }

    /**
     * Throws a NullPointerException before the first load, because data stays null until
     * loadWithNode.
     */
    public ArrayList<PositionSection> getPositionSections() {
        return data.sections;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than unsubscribe() keeps the CompositeSubscription usable for the
        // registrations added by the next onCreateView.
        if (radioLiveVideoSubscription != null) {
            radioLiveVideoSubscription.clear();
        }
        if (adView != null) {
            // The banner belongs to the view being torn down, so it is destroyed here.
            adView.destroy();
            adView = null;
        }
    }

}
