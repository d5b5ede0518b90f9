/*
 * Shows one venue's details in a RecyclerView, fetching them by venue id through a DataLoader,
 * parsing the XML reply into VenueData and handing it to a LeagueDrawRVAdapter and to the hosting
 * VenueActivity. The id and column choice come from newInstance arguments or, after recreation,
 * from the saved Bundle along with any loaded data. initLoaders and dispatchLoaders set up and
 * start the load; loadWithNode parses and stops the refresh spinner, and populate pushes the
 * result to the screen. Saved data makes loadRequired false, so a restored fragment does not
 * refetch on dispatch.
 */
package com.belravel.nrl.live.venue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.adapter.LeagueDrawRVAdapter;
import com.belravel.nrl.live.draw.holder.LeagueDrawRow;
import com.belravel.nrl.live.garremex.fragment.GarreMexTabFragment;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.venue.data.VenueData;

public class VenueFragment extends GarreMexTabFragment
{
    private String venueId;

    /**
     * SAVE_INSTANCE_ID and ARG_VENUE_ID share one key string, as do SAVE_SINGLE_COL and
     * ARG_FORCE_SINGLE_COL.
     */
    public static final String SAVE_INSTANCE_ID = "Save Venue id";
    public static final String SAVE_INSTANCE_DATA = "Save Venue data";
    public static final String SAVE_SINGLE_COL = "Save single col";
    public static final String ARG_VENUE_ID = "Save Venue id";
    public static final String ARG_FORCE_SINGLE_COL = "Save single col";

    private VenueData data;

    private static final int LOADER_TYPE_VENUE = 0;

    private LeagueDrawRVAdapter adapter;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshContainer;
    private View rootView;

    private DataLoader venueLoader;

    private boolean forceSingleColumn = false;

    /**
     * firstLoad is set only for a fresh fragment and restoringState only for a restored one;
     * populate clears restoringState.
     */
    public boolean firstLoad;
    public boolean restoringState;

    public static VenueFragment newInstance(String venueId)
    {
        return newInstance(venueId, false);
    }

    /**
     * Arguments go in a Bundle rather than fields so they survive the system recreating the
     * fragment.
     */
    public static VenueFragment newInstance(String venueId, boolean forceSingleColumn)
    {
        VenueFragment fragment = new VenueFragment();

        Bundle args = new Bundle();
        args.putString(ARG_VENUE_ID, venueId);
        args.putBoolean(ARG_FORCE_SINGLE_COL, forceSingleColumn);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            data = (VenueData) savedInstanceState.get(SAVE_INSTANCE_DATA);
            venueId = savedInstanceState.getString(SAVE_INSTANCE_ID);
            forceSingleColumn = savedInstanceState.getBoolean(SAVE_SINGLE_COL, false);

            restoringState = true;
        } else
        {
            firstLoad = true;
            // Relies on the arguments set by newInstance; a fragment built any other way has none.
            venueId = getArguments().getString(ARG_VENUE_ID);
            forceSingleColumn = getArguments().getBoolean(ARG_FORCE_SINGLE_COL, false);
        }

        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The data is saved only once it has loaded. The id and column choice are always saved,
        // so a restore before then still loads the venue.
        if (data != null)
        {
            outState.putSerializable(SAVE_INSTANCE_DATA, data);
        }
        outState.putString(SAVE_INSTANCE_ID, venueId);
        outState.putBoolean(SAVE_SINGLE_COL, forceSingleColumn);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.venue_refresh_container);
        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.venue_fragment_recycler_view);
        // Tablets get a grid unless the caller asked for a single column; phones always get a
        // plain list.
        if (Config.isTabletApp && !forceSingleColumn)
        {
            int cols = rootView.getContext().getResources().getInteger(R.integer.draw_row_item_count);
            GridLayoutManager rslm = new GridLayoutManager(rootView.getContext(), cols);
            rslm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    // adapter is assigned in onActivityCreated, before the list lays out any items
                    // and asks for spans.
                    LeagueDrawRow.Type type = adapter.typeForEntry(position);

                    // full-width rows span all columns
                    switch (type)
                    {
                        case AD:
                        case SECTION:
                        case SCORES_BYE:
                        case VENUE:
                            // With cols of 3, an ad or section row fills the whole width while
                            // other rows sit three to a line.
                            return cols;
                        default:
                            return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(rslm);
        }
        else
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        }

        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A swipe refreshes without forcing, passing false through to the loader's
                // refresh.
                dispatchLoadersRefresh(false);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts with whatever data exists: null on a first load, the saved venue
        // after a restore.
        adapter = new LeagueDrawRVAdapter(data, LeagueDrawRVAdapter.UseCase.VENUE);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initLoaders()
    {
        super.initLoaders();
        venueLoader = new DataLoader(LOADER_TYPE_VENUE, this)
        {

            @Override
            protected boolean loadRequired()
            {
                // Loads only when nothing is held, which is why a restored fragment with saved
                // data skips the fetch; the venue is identified by venueId and the detail path
                // resource, with no direct URL.
                return data == null;
            }

            @Override
            protected String getLoadingId()
            {
                return venueId;
            }

            @Override
            protected int getLoadingPath()
            {
                return R.string.LOADING_PATH_VENUE_DETAIL;
            }

            @Override
            protected String getLoadingUrl()
            {
                return null;
            }
        };
    }

    @Override
    protected void dispatchLoaders()
    {
        super.dispatchLoaders();
        venueLoader.dispatchLoad(true);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean forceRefresh)
    {
        super.dispatchLoadersRefresh(forceRefresh);
        // The null check covers a refresh arriving before initLoaders has created the loader.
        if (venueLoader != null)
        {
            // Posting to the view's message queue runs setRefreshing on the UI thread.
            refreshContainer.post(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshContainer.setRefreshing(true);
                }
            });

            venueLoader.refresh(forceRefresh);
        }
    }

    @Override
    public boolean isLoading()
    {
        return venueLoader.isLoading();
    }

    @Override
    protected void loadWithNode(int path, Node root)
    {
        // Replaces any previous data, so a refresh swaps in the new venue wholesale; the spinner
        // is stopped through handler rather than directly.
        data = new VenueData(root);

        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                refreshContainer.setRefreshing(false);
            }
        });
    }

    @Override
    protected void populate(int path)
    {
        super.populate(path);

        FragmentActivity activity = getActivity();
        // A fragment detached while its load was in flight skips populating.
        if (activity == null || !isAdded())
        {
            return;
        }

        // The title, link list and analytics apply only inside VenueActivity; in any other host
        // only the adapter is updated.
        if (activity instanceof VenueActivity)
        {
            ((YinzUniversalActivity) activity).setFeatureTitle(data.venue.name);
            ((VenueActivity) activity).setupDropdownSelector(data.links);

            if (TMAnalyticsManager.OMNITURE_ENABLED)
            {
                TMAnalyticsManager.reportVenue(data.venue.name);
            }

            if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
                NielsenAnalyticsManager.reportVenue(data.venue.name);
            }
        }

        adapter.setVenueData(data);

        restoringState = false;
    }

    @Override
    public GarreMexTabFragment.Type getType()
    {
        return GarreMexTabFragment.Type.VENUE;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.venue_fragment;
    }
}
