/*
 * A match-centre tab that fetches a game's heat maps through a DataLoader, parses the "HeatMaps"
 * node into a list of HeatMapData, and shows them in a child HeatMapFragment with a list footer
 * beneath it. onCreate takes the game from the arguments, or restores both the game and the parsed
 * list from saved state. The loader fetches only while the list is null and a game is set.
 * loadWithNode fills the list and stops the refresh spinner. populate then either builds the child
 * on the first run for a view or hands the new list to the child that already exists.
 * Swipe-to-refresh goes through dispatchLoadersRefresh, which shows the spinner and refreshes the
 * loader.
 */
package com.belravel.nrl.live.garremex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.view.SymetiaListFooter;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.statistics.heatmap.HeatMapFragment;
import com.belravel.nrl.live.statistics.heatmap.data.HeatMapData;

import java.util.ArrayList;

public class GarreMexHeatMapFragment extends GarreMexTabFragment {

    //Intent Arguments

    private static final String ARG_MATCH_DATA = "Match centre player stats fragment arg game id";

    //SaveInstanceState
    public static final String SAVE_INSTANCE_HEATMAP_DATA = "Match centre player stats fragment data";
    public static final String SAVE_INSTANCE_MATCH_DATA = "Match centre player stats fragment save instance game id";

    /**
     * Tag built from the canonical class name, so it is the same for every instance of this tab.
     */
    public static final String FRAGMENT_TAG = GarreMexHeatMapFragment.class.getCanonicalName();
    /**
     * Loader id taken from the hash code of the Class object, which stays the same for as long as
     * the process runs.
     */
    public static final int LOADER_TYPE = GarreMexHeatMapFragment.class.hashCode();

    /**
     * Creates a new instance for the given game
     */
    public static GarreMexHeatMapFragment newInstance(Game gameData){
        // The game travels in the arguments Bundle, so onCreate can read it back when the
        // framework recreates the fragment.
        GarreMexHeatMapFragment frag = new GarreMexHeatMapFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MATCH_DATA, gameData);
        frag.setArguments(args);
        return frag;
    }

    //Loader
    private DataLoader loader;

    // Data

    private HeatMapFragment childFragment;
    /**
     * Null means "not loaded yet"; the loader's loadRequired and populate's early return both
     * depend on this.
     */
    private ArrayList<HeatMapData> heatMaps;
    private Game matchData;

    // View

    private View adView;
    private SwipeRefreshLayout refreshContainer;
    private ViewGroup footerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments. heatMaps comes back null when it was not saved,
        // which makes the loader fetch again.
        if(savedInstanceState != null){
            heatMaps = (ArrayList<HeatMapData>) savedInstanceState.getSerializable(SAVE_INSTANCE_HEATMAP_DATA);
            matchData = (Game) savedInstanceState.getSerializable(SAVE_INSTANCE_MATCH_DATA);
        }
        else{
            // Relies on the fragment having been built with newInstance, because it reads the
            // arguments without checking them.
            matchData = (Game) getArguments().getSerializable(ARG_MATCH_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null list is left out, so after a restore it stays null and still counts as "needs
        // loading".
        if(heatMaps != null)
            outState.putSerializable(SAVE_INSTANCE_HEATMAP_DATA, heatMaps);

        outState.putSerializable(SAVE_INSTANCE_MATCH_DATA, matchData);

    }

    /**
     * Set up views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The view comes from the layout the superclass inflates, which is getLayoutId below, so
        // these ids must exist in that layout.
        refreshContainer = (SwipeRefreshLayout) v.findViewById(R.id.match_centre_heatmap_fragment_refresh_container);
        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);

        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh passes includeAds as false into the shared refresh path.
                dispatchLoadersRefresh(false);
            }
        });

        footerContainer = (ViewGroup) v.findViewById(R.id.match_centre_heatmap_footer);

        // A new view has no child set up or footer yet, so the next populate builds them again.
        childFragment = null;

        return v;
    }

    @Override
    public Type getType() {
        return Type.HEATMAP;
    }

    @Override
    protected void initLoaders() {

        super.initLoaders();

        // loadRequired turns false once heatMaps is set, so a later dispatchLoad does not fetch
        // again; fresh data has to come through loader.refresh.
        loader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected boolean loadRequired() {
                return (heatMaps == null &&
                        matchData != null);
            }

            @Override
            protected String getLoadingId() {
                return matchData.gameId;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GARREMEX_HEATMAP;
            }
        };
    }


    @Override
    protected void dispatchLoaders() {

        super.dispatchLoaders();

        // Dispatch the heat map loader
        loader.dispatchLoad(true);
    }

    @Override
    public boolean isLoading() {
        return (loader.isLoading());
    }

    @Override
    protected void dispatchLoadersRefresh(boolean includeAds) {
        super.dispatchLoadersRefresh(includeAds);

        // The loader exists only after initLoaders has run, so a refresh that comes earlier does
        // nothing here beyond the superclass call.
        if(loader != null){

            // Posting the change puts it behind the view's pending work, so the spinner is set
            // after the view has been attached and laid out.
            refreshContainer.post(new Runnable() {
                @Override
                public void run() {
                    refreshContainer.setRefreshing(true);
                }
            });

            loader.refresh(includeAds);
        }
    }

    @Override
    protected void loadWithNode(int loader_id, Node node) {
        // A new list each time replaces the old one, so a refresh does not add entries on top of
        // the earlier data.
        heatMaps = new ArrayList<>();

        // Each "HeatMap" child under "HeatMaps" becomes one HeatMapData, kept in the document's
        // order.
        Node heatMapNode = node.getChildWithName("HeatMaps");

        for (Node h: heatMapNode.getChildrenWithName("HeatMap")){
            heatMaps.add(new HeatMapData(h));
        }

        // The spinner is turned off through the handler's queue, so the change runs on that
        // handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshContainer.setRefreshing(false);
            }
        });
    }

    @Override
    protected void populate(int loader_id) {

        super.populate(loader_id);

        // Nothing happens until data exists and the fragment is attached, because the child
        // fragment manager is only usable while attached.
        if((heatMaps == null) || !isAdded()) return;

        if(childFragment == null){

            // The game id is part of the tag, so children for different games do not collide. The
            // same string is used again in the replace below.
            String tag = HeatMapFragment.FRAGMENT_TAG + matchData.gameId;

            FragmentManager fm = getChildFragmentManager();

            // After a configuration change the child manager may already hold a restored
            // HeatMapFragment; that one is reused instead of a new one being made.
            HeatMapFragment f = (HeatMapFragment) fm.findFragmentByTag(tag);

            if(f == null){
                // The game state is matched by enum name, so each state name must also exist in
                // HeatMapFragment.GameState, or valueOf throws IllegalArgumentException.
                childFragment = HeatMapFragment.newInstance(heatMaps, HeatMapFragment.Type.TEAM_GAME, HeatMapFragment.GameState.valueOf(matchData.state.toString()));
            }
            else{
                childFragment = f;
                // The reused child is removed, and the removal is run right away, so the replace
                // below can add the same instance into the new view's container.
                fm.beginTransaction().remove(f).commit();
                fm.executePendingTransactions();
            }

            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.match_centre_heatmap_fragment_container, childFragment, HeatMapFragment.FRAGMENT_TAG + matchData.gameId);
            ft.commit();

            // The footer is added once per view, because onCreateView resets childFragment and the
            // footer is only added on this branch.
            SymetiaListFooter footer = new SymetiaListFooter(footerContainer.getContext());
            footerContainer.addView(footer);
        }
        else{
            // The child already shows a list, so it is handed the one just loaded.
            childFragment.update(heatMaps);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_centre_heatmap_fragment;
    }
}
