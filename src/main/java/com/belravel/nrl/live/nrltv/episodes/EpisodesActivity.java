/*
 * Shows the episodes of one show. The show id from the launching intent drives a data load, the
 * first show in the response becomes the current show, and populate then places a hero fragment
 * for it and fills the episode list. Loaders are built in initLoaders and started in
 * dispatchLoaders; loaded data reaches the UI through the wrapper's loadCallback and
 * populateCallback. Tablets get a grid of two or three columns depending on orientation, with
 * margins added by an item decoration, while phones get a single-column list.
 */
package com.belravel.nrl.live.nrltv.episodes;

import android.TMMobile;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.GeoFencedActivity;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.nrltv.data.Show;
import com.belravel.nrl.live.nrltv.data.Shows;
import com.belravel.nrl.live.nrltv.shows.ShowHeroFragment;
import com.belravel.nrl.live.util.config.Config;

public class EpisodesActivity extends GeoFencedActivity {

    private static final String TAG = EpisodesActivity.class.getSimpleName();


    public static final String ARG_SHOW_ID = "arg show id";
    private String showId;

    private Shows shows;

    private RecyclerView episodeRV;
    private Show currentShow;

    private EpisodeAdapter adapter;
    private DataLoader episodeLoader;
    private DataLoader.LoadFunctionWrapper homeWrapper;
    private static Context context;


    @Override
    protected boolean isTopLevelActivity() {
        return false;
    }

    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DLog.v("Calling onCreate() in HomeActivity");
        // Read before super.onCreate, so the show id is already set when the base class's setup
        // runs and getLoadingId returns it.
        showId = getIntent().getStringExtra(ARG_SHOW_ID);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        TMMobile.tmCollectLifecycleData(this);
        refresh(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.shows_activity);
        episodeRV = findViewById(R.id.episode_rv);
    }

    @Override
    public boolean shouldAutoupdate() {
        return true;
    }

    private void setUpShowsHeadlineItems(Context context) {
        // Skipped when nothing is loaded or the show has no episodes, because the hero is given
        // episode 0.
        if (currentShow != null && !currentShow.getEpisodes().isEmpty()) {
            ShowHeroFragment showsItemListHero = ShowHeroFragment.newInstance(currentShow.getTitle(), currentShow.getDescription(), currentShow.getImageUrl(), currentShow.getEpisodes().get(0), true);
            getSupportFragmentManager().beginTransaction().replace(R.id.headline_area_parent, showsItemListHero).commit();
        }
    }


    @Override
    public void onLoadComplete(int i) {
        super.onLoadComplete(i);
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        episodeLoader = new DataLoader(0, this) {
            @Override
            protected boolean cannedEnabled() {
                // Canned data is used only when a canned loading id is set.
                return getCannedLoadingId() != 0;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_NRLTV_SHOWS;
            }

            @Override
            protected boolean loadRequired() {
                return true;
            }

            @Override
            protected String getLoadingId() {
                // The request is described by the shows loading path and this id; getLoadingUrl
                // gives no explicit URL.
                return showId;
            }

            @Override
            protected String getLoadingUrl() {
                return null;
            }
        };
        episodeLoader.reportLocationParameters(true);

        homeWrapper = new DataLoader.LoadFunctionWrapper() {

            @Override
            public void populateCallback() {
                EpisodesActivity.this.populate();
            }

            @Override
            public void loadCallback(Node node) {
                // Shows keeps only shows with episodes. When the result is empty, currentShow
                // keeps its previous value, which is null before the first successful load.
                shows = new Shows(node);
                if (!shows.getShows().isEmpty()) {
                    currentShow = shows.getShows().get(0);
                }
            }

            @Override
            public void loadJSONCallback(String s) {

            }
        };
    }

    private void populate() {
        // A load can complete after the activity has started finishing; returning here stops
        // fragment commits and view work on it.
        if (isFinishing()) {
            return;
        }

        setUpShowsHeadlineItems(this);

        if (currentShow != null) {
            // A new adapter is built on every populate, so each load redraws the list from the
            // current show.
            adapter = new EpisodeAdapter(currentShow);
            episodeRV.setAdapter(adapter);

            if (Config.isTabletApp) {
                // Three columns in landscape and two in portrait, with each item one span wide and
                // one tall.
                final int spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
                SpannedGridLayoutManager lm =  new SpannedGridLayoutManager(
                        position -> new SpannedGridLayoutManager.SpanInfo(1, 1),
                        spanCount, 1.33f);
                episodeRV.setLayoutManager(lm);

                RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int pos = parent.getChildAdapterPosition(view);
                        // Recomputed at layout time, so it follows the orientation in force then.
                        // With three columns, position 3 gives 0 and a left margin, 4 gives 1 and
                        // no side margin, and 5 gives 2 and a right margin. NO_POSITION (-1) gives
                        // -1 in Java, so it gets no side or top margin.
                        final int spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
                        if (pos % spanCount == 0) {
                            // First column so apply margin left
                            outRect.left = getSideMargin(view.getContext());
                        } else if (pos % spanCount == spanCount - 1) {
                            // Last column so apply margin right
                            outRect.right = getSideMargin(view.getContext());
                        }

                        if (pos >= 0 && pos < spanCount) {
                            // Top margin to any items in the top row
                            outRect.top = UiUtils.pixelsFromDips(12, view.getContext());
                        }
                    }
                };
                // populate runs again on later loads; clearing the old decorations first keeps the
                // offsets from stacking on each run.
                while (episodeRV.getItemDecorationCount() > 0) {
                    episodeRV.removeItemDecorationAt(0);
                }
                episodeRV.addItemDecoration(decoration);
            } else {
                episodeRV.setLayoutManager(new LinearLayoutManager(this));
            }
        }
    }

    int getSideMargin(Context context) {
        // 24dp in landscape and 16dp in portrait, converted to pixels for the current screen.
        return UiUtils.pixelsFromDips(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 24 : 16, context);
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        // Starts the episode load with the wrapper, whose callbacks parse the data and call
        // populate.
        episodeLoader.dispatchLoad(homeWrapper, true);
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_nrltv_latest;
    }
}
