/*
 * Shows a horizontal strip of game scores as a loading fragment. The scoresData field is the
 * shared state: onCreate restores it from the saved bundle, loadWithNode replaces it with a
 * freshly parsed response, and populate hands it to the adapter. The loader asks for a load only
 * while scoresData is null, so an instance restored with data skips its first fetch.
 */
package com.belravel.nrl.live.home.scorebar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.ScoresData;

public class ScoreBarFragment extends LoadingFragment {

    public final static String FRAGMENT_TAG = ScoreBarFragment.class.getCanonicalName();
    /**
     * Loader id taken from the class hash code; it is given to the DataLoader and comes back as
     * loaderType, which this fragment ignores because it runs only one loader.
     */
    public final static int LOADER_TYPE = ScoreBarFragment.class.hashCode();

    public final static String SAVE_INSTANCE_SCORES_DATA = "Scores fragment scores data";

    private DataLoader scoresLoader;

    private RecyclerView recyclerView;
    private ScoreBarRVAdapter adapter;
    private ScoresData scoresData;

    public static ScoreBarFragment newInstance() {
        ScoreBarFragment fragment = new ScoreBarFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring here, before onCreateView, lets the adapter start filled and makes
        // loadRequired return false.
        if (savedInstanceState != null) {
            scoresData = (ScoresData) savedInstanceState.getSerializable(SAVE_INSTANCE_SCORES_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when non-null, so a fragment destroyed before its first load restores to null
        // and loads again.
        if (scoresData != null) {
            outState.putSerializable(SAVE_INSTANCE_SCORES_DATA, scoresData);
        }
    }

    @Override
    protected boolean shouldRefreshOnResume() { return true; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.score_bar_fragment, container, false);

        recyclerView = rootView.findViewById(R.id.score_bar_fragment_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(rootView.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        // A null scoresData at this point leaves the list empty until populate supplies data.
        adapter = new ScoreBarRVAdapter(scoresData);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public boolean isLoading() {
        return scoresLoader.isLoading();
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        scoresLoader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected boolean loadRequired() {
                // Once any data is held, whether restored or loaded, no further initial load is
                // asked for.
                return scoresData == null;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAME_SCORES;

            }
        };

        scoresLoader.reportLocationParameters(true);
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        scoresLoader.dispatchLoad(true);
    }

    @Override
    public void dispatchLoadersRefresh(boolean userRefresh) {
        super.dispatchLoadersRefresh(userRefresh);
        // scoresLoader exists only after initLoaders has run, so a refresh that comes earlier is
        // skipped.
        if (scoresLoader != null) {
            scoresLoader.refresh(userRefresh);
        }
    }

    @Override
    protected void loadWithNode(int loaderType, Node rootNode) {
        // Each response replaces the whole data set rather than merging into it.
        scoresData = new ScoresData(rootNode);
    }

    @Override
    protected void populate(int loaderType) {
        super.populate(loaderType);
        // Skips updating the adapter once the fragment is no longer attached.
        if (!isAdded()) return;

        adapter.setScoresData(scoresData);
    }
}
