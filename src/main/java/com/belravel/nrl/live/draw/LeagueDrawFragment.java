/*
 * Shows a competition's draw for one round in a pull-to-refresh list and scrolls once to the game
 * the server marks as default. Saved ScoresData or the arguments supply the competition and round.
 * The DataLoader request carries both of them, unless the favourite team filter applies.
 * loadWithNode parses the response and adopts the server's selected competition and round.
 * populate computes the default game's index, with one extra row after the first three games,
 * gives the data to the adapter and schedules scrollToGame. Live stream or radio events, swipes
 * and resumes all trigger reloads.
 */
package com.belravel.nrl.live.draw;

import android.os.Bundle;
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
import com.belravel.nrl.live.draw.adapter.LeagueDrawRVAdapter;
import com.belravel.nrl.live.draw.data.Day;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.draw.data.ScoresData;
import com.belravel.nrl.live.draw.holder.SmoothScrollToTopLinearLayoutManager;

import rx.subscriptions.CompositeSubscription;

public class LeagueDrawFragment extends LoadingFragment {

    /**
     * Bundle key for the serialized ScoresData; when it is present, onCreate restores from it
     * instead of the arguments.
     */
    public static final String SAVE_INSTANCE_DRAW_DATA = "Draw fragment scores data";
    private static final String ARG_ROUND = "Draw fragment arg round";
    private static final String ARG_COMPETITION = "Draw fragment arg competition";

    public static final String FRAGMENT_TAG = LeagueDrawFragment.class.getCanonicalName();
    /**
     * The loader id is derived from the class hash code and comes back as the type argument of
     * loadWithNode and populate.
     */
    public static final int LOADER_TYPE = LeagueDrawFragment.class.hashCode();

    private DataLoader drawLoader;
    private String currentCompId, currentRoundId;
    private ScoresData scoresData;

    private SwipeRefreshLayout refreshContainer;

    /**
     * Set by a restore in onCreate and cleared at the end of populate; while it is set and data is
     * present, loadRequired suppresses the network load.
     */
    private boolean restoringState;

    private RecyclerView recyclerView;
    private LeagueDrawRVAdapter adapter;
    private View rootView;
    /**
     * Limits the automatic scroll to the default game to the first populate that reaches
     * scrollToGame.
     */
    private boolean firstScroll = true;
    /**
     * Flat adapter index of the default game; populate leaves it unchanged when neither search
     * branch runs.
     */
    int position = 0;

    /**
     * newInstance(0, "1") leads to an empty round id in onCreate, so the request carries "round="
     * with no value.
     */
    public static Fragment newInstance(int round, String compId) {
        LeagueDrawFragment leagueDrawFragment = new LeagueDrawFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROUND, Integer.toString(round));
        args.putString(ARG_COMPETITION, compId);
        leagueDrawFragment.setArguments(args);
        return leagueDrawFragment;
    }

    /**
     * Collects the two RxBus registrations from onCreate so onDestroy can drop both with one call.
     */
    private CompositeSubscription radioLiveVideoSubscription = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restore path takes its ids from the saved data, so the view returns to the
        // competition and round last loaded from the server.
        if (savedInstanceState != null && savedInstanceState.getSerializable(SAVE_INSTANCE_DRAW_DATA) != null) {

            scoresData = (ScoresData) savedInstanceState.getSerializable(SAVE_INSTANCE_DRAW_DATA);
            currentCompId = scoresData.selectedCompetition.id;
            currentRoundId = scoresData.selectedRound.id;
            Log.d("LEAGUEDRAWCHECK", "onCreate() called with: savedInstanceState = [" + scoresData.weeks.current + "]");
            restoringState = true;

        }else {
            Bundle args = getArguments();
            String round = args.getString(ARG_ROUND);
            Log.d("LEAGUEDRAWCHECK", "onCreate() called with: without savedInstanceState = [" + round + "]");
            // A round of "0" or a missing round becomes ""; any other string, such as "12", is
            // used as it is.
            if (round != null && !"0".equals(round)) {

                currentRoundId = getArguments().getString(ARG_ROUND);
            }
            else {
                currentRoundId = "";
            }
            // When no competition argument exists, "1" is used.
            currentCompId = getArguments().getString(ARG_COMPETITION, "1");
        }
        // Both live stream and radio events call the base class refresh(), which reloads the draw.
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
    public void onSaveInstanceState(Bundle savedInstanceState) {
       // Data is written only once it exists; without it, recreation goes through the arguments
       // again.
       if (scoresData != null)
            savedInstanceState.putSerializable(SAVE_INSTANCE_DRAW_DATA, scoresData);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId, so both view ids below must exist in
        // league_draw_fragment.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.league_draw_refresh_container);
        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.league_draw_fragment_recycler_view);
        SmoothScrollToTopLinearLayoutManager linearLayoutManager = new SmoothScrollToTopLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);


        // A pull-to-refresh requests a non-forced reload.
        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LeagueDrawFragment.this.dispatchLoadersRefresh(false);
            }
        });
        return rootView;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with the restored data, or null before the first load; populate later
        // replaces it with setScoresData.
        adapter = new LeagueDrawRVAdapter(scoresData, "Draw",
                LeagueDrawRVAdapter.UseCase.LEAGUE_DRAW);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.league_draw_fragment;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return true;
    }

    /**
     * The favourite team filter replaces both parameters; otherwise competition and round are both
     * sent, for example compId "1" and round "" give "compId=1&round=".
     */
    protected String currentFilterParamValues() {
        if (CompetitionFilterActivity.CompIdforLeague.equals(CompetitionFilterActivity.favTeamId))
            return "teamId=" + CompetitionFilterActivity.favTeamId + "";
        else
            return "compId=" + currentCompId + "&round=" + currentRoundId + "";
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        final String path_string = getResources().getString(R.string.LOADING_PATH_GAME_SCORES);
        drawLoader = new DataLoader(LOADER_TYPE, this) {

            @Override
            protected String getLoadingUrl() {
                // The URL is rebuilt on each load from the current field values.
                final String url = BaseConfig.getBaseUrl() + path_string + "?" + currentFilterParamValues();
                Log.d("LEAGUEDRAWCHECK", "getLoadingUrl() called [" + url + "]");

                return url;

            }

            @Override
            protected boolean loadRequired() {
                // Returns false only while a restore is pending with data present, so the saved
                // data is shown without a load.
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
        // Adopting the server's selected ids means a request made with an empty round stores the
        // real round for later refreshes.
        scoresData = new ScoresData(node);
        currentCompId = scoresData.selectedCompetition.id;
        currentRoundId = scoresData.selectedRound.id;
        // The spinner started in dispatchLoadersRefresh is stopped through the base class handler.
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
            // The spinner is turned on through a post to the view before the loader refresh
            // starts.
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
        // Reports false before initLoaders has run.
        return drawLoader != null ? drawLoader.isLoading() : false;
    }

    @Override
    protected void populate(int type) {
        super.populate(type);

        // Works only while the fragment is attached and a competition id is known.
        if (currentCompId != null && isAdded()) {
            Log.d("LEAGUEDRAWCHECK", "populate() called with: type = [" + scoresData.selectedCompetition.name + "], week = [" + scoresData.weeks.current + "]");
            // currentRound is zero-based and stored on LeagueDrawActivity; adding one makes it
            // comparable with weeks.current.
            String currentWeek = Integer.toString(LeagueDrawActivity.currentRound + 1);

            if (CompetitionFilterActivity.favoriteTeamSelected) {
                int gameCount = 0;
                int index = 0;
                // Each game takes one index, each day adds one after its games, and one more is
                // added before a day when exactly three games precede it. Days of 2, 1 and 2 games
                // put the games at 0, 1, 3, 6 and 7. A day that moves the count from 2 straight
                // past 3 gets no extra index.
                for (Day day : scoresData.scoreGroups) {
                    // one extra row once three games have been counted
                    if (gameCount == 3)
                        index++;
                    for (Game game : day) {

                        // index of the default game
                        if (game.defaultAttr.equals("true"))
                            position = index;
                        index++;
                        gameCount++;

                    }

                    index++;
                }
            } else if (currentWeek.equals(scoresData.weeks.current)) {
                int gameCount = 0;
                int index = 0;
                // The same count runs when no favourite team is selected but the adapter round
                // equals weeks.current; if neither branch runs, the old position is kept.
                for (Day day : scoresData.scoreGroups){
                    // one extra row once three games have been counted
                    if (gameCount == 3)
                        index++;
                    for ( int i=0;i<day.size();i++) {
                        Game game = day.get(i);

                        // index of the default game
                        if(game.defaultAttr.equals("true"))
                            position=index;


                        index++;
                        gameCount++;


                    }

                    index++;
                }
            }
            adapter.setScoresData(scoresData);
            // The data change is signalled on the UI thread, and the scroll follows 100 ms later
            // through the handler.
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
            // Every load after this one goes to the network again.
            restoringState = false;
        }
    }


    /**
     * A NullPointerException is caught before firstScroll is cleared, so the next populate tries
     * the scroll again.
     */
    public void scrollToGame() {
        try{
            if(firstScroll) {
                recyclerView.smoothScrollToPosition(position);
                firstScroll = false;
            }
        }catch (NullPointerException npe ){
        }
    }

}
