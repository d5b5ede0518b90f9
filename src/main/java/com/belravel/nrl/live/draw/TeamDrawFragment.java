/*
 * Shows one team's draw as a scrolling list of games. getInstance stores the team id and name as
 * arguments, onCreate reads them and builds the adapter, and the loader set up in initLoaders
 * fetches game scores for that team id. loadWithNode parses the loaded node into the data field.
 * populate then reads that field, hands it to the adapter and smooth-scrolls once to the game
 * marked as default.
 */
package com.belravel.nrl.live.draw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.adapter.LeagueDrawRVAdapter;
import com.belravel.nrl.live.draw.data.Day;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.draw.data.ScoresData;
import com.belravel.nrl.live.draw.holder.SmoothScrollToTopLinearLayoutManager;

public class TeamDrawFragment extends LoadingFragment {
    private ScoresData data;
    private Context  mContext;
    private DataLoader drawLoader;
    private final static int LOADER_TYPE = 0;
    private RecyclerView recyclerView;
    private LeagueDrawRVAdapter adapter;
    private boolean firstScroll = true;
    /**
     * List index of the default game, worked out in populate; it keeps its last value when a later
     * load marks no game as default.
     */
    int position = 0;

    private static final String PARAM1 = "1";
    private static final String PARAM2 = "2";
    private String teamId;
    private String teamName;

    /**
     * Both values go into the arguments bundle under the PARAM1 and PARAM2 keys, so they are still
     * there when the system recreates the fragment.
     */
    public static Fragment getInstance(String id, String teamName){
        Fragment f = new TeamDrawFragment();
        Bundle b = new Bundle();
        b.putString(PARAM1, id);
        b.putString(PARAM2, teamName);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys must be present. If either is missing, teamId and teamName stay null, and the
        // concatenations below put the text null into the adapter label and the loading URL.
        if(getArguments() != null && getArguments().containsKey(PARAM1) && getArguments().containsKey(PARAM2)){
            teamId = getArguments().getString(PARAM1);
            teamName = getArguments().getString(PARAM2);
        }
        // The adapter starts with no scores (an empty list) so it exists before the first load;
        // populate swaps in the real data. An empty Node can't be read as scores: it has no
        // AllCompetitions.
        adapter = new LeagueDrawRVAdapter((ScoresData) null, true,
                teamName+":Draw", LeagueDrawRVAdapter.UseCase.TEAM_DRAW);
        adapter.setTeamNames(teamName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.team_draw_fragment, container, false);
        recyclerView = view.findViewById(R.id.team_draw_fragment_recycler_view);
        SmoothScrollToTopLinearLayoutManager layoutManager = new SmoothScrollToTopLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @SuppressWarnings("unused")
    @Override
    protected void initLoaders() {
        super.initLoaders();
        final String path_string = getResources().getString(R.string.LOADING_PATH_GAME_SCORES);
        // loadRequired always answers true. The URL is the base URL, then the game-scores path,
        // then the team id as the teamId query parameter.
        drawLoader = new DataLoader (LOADER_TYPE, this) {
            @Override
            protected boolean loadRequired() {
                return true;
            }
            @Override
            protected String getLoadingUrl() {
                String path = BaseConfig.getBaseUrl() + path_string+"?teamId="+teamId;
                return path;
            }
        };
    }
    @SuppressWarnings("unused")
    @Override
    protected void dispatchLoaders(){
        super.dispatchLoaders();
        // Does nothing until initLoaders has created drawLoader.
        if (drawLoader != null) drawLoader.dispatchLoad(true);
    }

    @Override
    protected void loadWithNode(int loaderType, Node doc) {
        // This method only parses and stores. populate reads data.scoreGroups without a null
        // check, so this must have run first.
        data = new ScoresData(doc);
    }

    @Override
    protected void populate(@SuppressWarnings("unused") int loaderType) {
        super.populate(loaderType);
        // If the fragment is no longer attached, the loaded data never reaches the adapter.
        if (!isAdded() ) return;
        adapter.setTeamNames(teamName);
        // Work out the list position of the game marked as default
        int i_count = 0;
        int j_count = 0;
        // Every game takes one index, and every day adds one more index after its games. One
        // further index is added when a day starts with exactly three games counted so far. For
        // example, with a first day of two games and a second day of one: the first day's games
        // take 0 and 1, the day's extra index is 2, and the second day's game is 3.
        for (Day day : data.scoreGroups) {
            if(i_count == 3)
                j_count++;
            for(Game game : day){
                // When several games are marked, the last one wins.
                if(game.defaultAttr.equals("true")){
                    position = j_count;
                }
                i_count++;
                j_count++;
            }
            j_count++;
        }

        adapter.setScoresData(data);
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise posts
        // it there. The scroll then waits a further 100 ms through the inherited handler.
        if(getActivity() != null) {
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
        }
        recyclerView.setAdapter(adapter);
    }

    public void scrollToGame(){
        try {
            // Only the first successful call scrolls, so later populate runs leave the list where
            // the user put it.
            if (firstScroll) {
                recyclerView.smoothScrollToPosition(position);
                firstScroll = false;
            }
        } catch (NullPointerException ignored){
        }
    }

    @Override
    public boolean isLoading() {
        // Reports false before initLoaders has created the loader.
        return drawLoader != null && drawLoader.isLoading();
    }
    @Override
    protected boolean shouldRefreshOnResume() {
        return true;
    }
}
