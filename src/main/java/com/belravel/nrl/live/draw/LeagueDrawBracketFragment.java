/*
 * Shows one round of league draw results in a pull-to-refresh list and scrolls once to the game
 * the server marks as default. onCreate picks the competition and round from saved ScoresData or
 * from the arguments. initLoaders builds a DataLoader whose URL uses those values. loadWithNode
 * parses the response and adopts the server's selected competition and round. populate then finds
 * the default game's list index, hands the data to the adapter and schedules scrollToGame. Live
 * stream or radio start and stop events, a swipe, and each resume all trigger a reload.
 */
package com.belravel.nrl.live.draw;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.LiveStreamAndRadioStoppedEvent;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.activity.CompetitionFilterActivity;
import com.belravel.nrl.live.draw.adapter.LeagueDrawBracketRVAdapter;
import com.belravel.nrl.live.draw.data.Day;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.draw.data.ScoresData;
import com.belravel.nrl.live.draw.holder.SmoothScrollToTopLinearLayoutManager;

import java.util.Iterator;

import rx.subscriptions.CompositeSubscription;

public class LeagueDrawBracketFragment extends LoadingFragment {

    /**
     * Bundle key for the serialized ScoresData; onCreate uses its presence to choose between
     * restoring state and reading the arguments.
     */
    public static final String SAVE_INSTANCE_DRAW_DATA = "Draw fragment scores data";
    private static final String ARG_ROUND = "Draw fragment arg round";
    private static final String ARG_COMPETITION = "Draw fragment arg competition";

    public static final String FRAGMENT_TAG = LeagueDrawBracketFragment.class.getCanonicalName();
    /**
     * The loader id comes from the class hash code; it is passed to DataLoader and comes back as
     * the type argument of loadWithNode and populate.
     */
    public static final int LOADER_TYPE = LeagueDrawBracketFragment.class.hashCode();

    private DataLoader drawLoader;
    private String currentCompId, currentRoundId;
    private ScoresData scoresData;

    private SwipeRefreshLayout refreshContainer;

    /**
     * True only from a restore in onCreate until the next populate; while it is set and data
     * exists, loadRequired returns false, so the restored data is shown without a network load.
     */
    private boolean restoringState;

    private RecyclerView recyclerView;
    private LeagueDrawBracketRVAdapter adapter;
    private View rootView;
    private Parcelable viewState;
    private boolean scroll;
    /**
     * scrollToGame only moves the list while this is true, so the jump to the default game happens
     * once per fragment instance, not after every refresh.
     */
    private boolean firstScroll=true;
    /**
     * Flat adapter index of the default game, set in populate; when populate skips the search it
     * keeps its previous value, starting at 0.
     */
    int position=0;

    /**
     * The round is stored as a string; onCreate treats "0" as no round, so newInstance(0, "26")
     * gives currentRoundId "" and a request of "round=".
     */
    public static Fragment newInstance(int round, String compId) {
        LeagueDrawBracketFragment leagueDrawBracketFragment = new LeagueDrawBracketFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROUND, Integer.toString(round));
        args.putString(ARG_COMPETITION, compId);
        leagueDrawBracketFragment.setArguments(args);
        return leagueDrawBracketFragment;
    }

    /**
     * Holds both RxBus registrations made in onCreate, so onDestroy can release them with a single
     * unsubscribe.
     */
    private CompositeSubscription radioLiveVideoSubscription = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore, the ids come from the saved data rather than the arguments, so the list
        // reopens on the competition and round last loaded from the server.
        if (savedInstanceState != null && savedInstanceState.getSerializable(SAVE_INSTANCE_DRAW_DATA) != null) {
            scoresData = (ScoresData) savedInstanceState.getSerializable(SAVE_INSTANCE_DRAW_DATA);
            currentCompId = scoresData.selectedCompetition.id;
            currentRoundId = scoresData.selectedRound.id;
            Log.d("LEAGUEDRAWCHECK", "onCreate() called with: savedInstanceState = [" + scoresData.weeks.current + "]");
            restoringState = true;
        }else if(savedInstanceState != null && savedInstanceState.getParcelable("viewState") != null){
            // a saved view state leaves round and competition unset
        }else {
            Bundle args = getArguments();
            String round = args.getString(ARG_ROUND);
            Log.d("LEAGUEDRAWCHECK", "onCreate() called with: without savedInstanceState = [" + round + "]");
            // A missing round or "0" becomes the empty string; any other value, such as "5", is
            // copied as it is.
            if (round != null && !"0".equals(round)) {

                currentRoundId = getArguments().getString(ARG_ROUND);
            }
            else {
                currentRoundId = "";
            }
            // When no competition argument exists, "26" is used.
            currentCompId = getArguments().getString(ARG_COMPETITION, "26");
        }
        // Starting or stopping a live stream or the radio calls the base class refresh(); both
        // registrations live until onDestroy.
        radioLiveVideoSubscription.add(RxBus.getInstance()
                .register(LiveStreamOrRadioStartedEvent.class, e -> refresh()));
        radioLiveVideoSubscription.add(RxBus.getInstance()
                .register(LiveStreamAndRadioStoppedEvent.class, e -> refresh()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(radioLiveVideoSubscription!=null){
            radioLiveVideoSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
       // Data is saved only after a load has produced it; otherwise a recreated fragment falls
       // back to its arguments in onCreate.
       if (scoresData != null)
            savedInstanceState.putSerializable(SAVE_INSTANCE_DRAW_DATA, scoresData);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId, so the refresh container and list
        // ids below must exist in league_draw_bracket_fragment.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.league_draw_refresh_container);
        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.league_draw_bracket_fragment_recycler_view);
        SmoothScrollToTopLinearLayoutManager linearLayoutManager = new SmoothScrollToTopLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll event adds dy to the static overallScroll on
                // LeagueDrawBracketActivity and stores the latest dy in diffY; these fields are
                // static, so they are shared by every instance.
                scroll = true;
                LeagueDrawBracketActivity.overallScroll += dy;
                LeagueDrawBracketActivity.diffY = dy;


            }
        });

        // A pull-to-refresh asks for a non-forced refresh, the same path dispatchLoadersRefresh
        // takes.
        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LeagueDrawBracketFragment.this.dispatchLoadersRefresh(false);
            }
        });
        return rootView;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created with whatever scoresData exists at this point: restored data, or
        // null before the first load. populate later swaps in new data with setScoresData.
        adapter = new LeagueDrawBracketRVAdapter(scoresData, "Draw",
                LeagueDrawBracketRVAdapter.UseCase.LEAGUE_DRAW);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.league_draw_bracket_fragment;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return true;
    }

    /**
     * If CompIdforLeague equals favTeamId, the request filters by favourite team; otherwise only
     * the round is sent, with no compId. For example, round "5" gives "round=5".
     */
    protected String currentFilterParamValues() {
        if (CompetitionFilterActivity.CompIdforLeague.equals(CompetitionFilterActivity.favTeamId))
            return "teamId=" + CompetitionFilterActivity.favTeamId + "";
        else{
            return "round=" + currentRoundId+ "";
        }

    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        final String path_string = getResources().getString(R.string.LOADING_PATH_GAME_SCORES);
        drawLoader = new DataLoader(LOADER_TYPE, this) {

            @Override
            protected String getLoadingUrl() {
                // The URL is rebuilt on every call, so it always carries the round and filter that
                // are current at that moment.
                final String url = BaseConfig.getBaseUrl() + path_string + "?" + currentFilterParamValues();
                Log.d("LEAGUEDRAWCHECK", "getLoadingUrl() called [" + url + "]");

                return url;

            }

            @Override
            protected boolean loadRequired() {
                // A load is skipped only while a restore is pending and restored data is present.
                return !restoringState || scoresData == null;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAME_SCORES;
            }
        };
        drawLoader.reportLocationParameters(true);
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        // The server's selected competition and round replace the requested ones, so a load with
        // an empty round leaves the concrete round id in place for later refreshes.
        scoresData = new ScoresData(node);
        currentCompId = scoresData.selectedCompetition.id;
        currentRoundId = scoresData.selectedRound.id;
        // The spinner is stopped through the base class handler rather than directly on the view.
        handler.post(new Runnable(){ public void run() { refreshContainer.setRefreshing(false); }});
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        if (drawLoader != null)
            drawLoader.dispatchLoad(true);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean force) {
        super.dispatchLoadersRefresh(force);
        if (drawLoader != null) {
            // The spinner is turned on through a post to the view, then the loader refresh starts;
            // loadWithNode turns it off again.
            refreshContainer.post(new Runnable() {
                @Override
                public void run() {
                    refreshContainer.setRefreshing(true);
                }
            });
            drawLoader.refresh(force);
        }
    }

    @Override
    public boolean isLoading() {
        // Reports false before initLoaders has created the loader.
        return drawLoader != null ? drawLoader.isLoading() : false;
    }

    @Override
    protected void populate(int type) {
        super.populate(type);

        // Runs only while the fragment is attached and a competition id is known.
        if (currentCompId != null && isAdded()) {
            Log.d("LEAGUEDRAWCHECK", "populate() called with: type = [" + scoresData.selectedCompetition.name + "], week = [" + scoresData.weeks.current + "]");
            // currentRound is zero-based, so currentWeek is "0" only when currentRound is -1.
            String currentWeek = Integer.toString(LeagueDrawActivity.currentRound + 1);

            if (currentWeek.trim().equals("0")) {
                int index = 0;


                // Each game takes one index and each day adds one more after its games. With days
                // of 2 and 3 games, day one covers 0 and 1, index 2 is skipped, and day two covers
                // 3, 4 and 5; a default second game of day two gives position 4. If several games
                // are marked default, the last one wins.
                for(Day days:scoresData.scoreGroups){

                    for (Iterator<Game> iterator = days.iterator(); iterator.hasNext(); ) {
                        Game game = iterator.next();

                        // index of the default game
                        if(game.defaultAttr.equals("true"))
                            position=index;


                        index++;

                    }
                    index++;

                }
            }
            else if (currentWeek.equals(scoresData.weeks.current)) {
                // The same count as above, but it runs only when the adapter round matches the
                // server's weeks.current string; otherwise position keeps its old value.
                int index=0;


                for(Day day:scoresData.scoreGroups){

                    for (int i=0;i<day.size();i++) {
                        Game game = day.get(i);

                        // index of the default game
                        if(game.defaultAttr.equals("true"))
                            position=index;


                        index++;



                    }
                    index++;


                }
            }
            adapter.setScoresData(scoresData);
            // notifyDataSetChanged runs on the UI thread, and the scroll is posted 100 ms later,
            // so it runs after the adapter has been told about the new data.
            if(getActivity()!=null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollToGame();
                            }
                        }, 100);
                    }
                });
            // Clearing the flag makes loadRequired return true for every later load.
            restoringState = false;
        }
    }

    /**
     * A NullPointerException here, for example when recyclerView is not set, is swallowed before
     * firstScroll is cleared, so a later call tries the scroll again.
     */
    public void scrollToGame() {
 try{
    if(firstScroll) {
        recyclerView.smoothScrollToPosition(position);
        firstScroll = false;
    }
 }catch (NullPointerException e){
  // ignored
 }
    }
}
