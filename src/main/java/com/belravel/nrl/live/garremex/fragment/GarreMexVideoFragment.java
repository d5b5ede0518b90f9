/*
 * Shows one game's videos as a paged list that can be refreshed by pulling down. The game id comes
 * from the arguments or from saved state, and the loader fetches the video node for that id.
 * loadWithNode turns the node into mediaData, and populate then builds a LivePagedList from the
 * first media group and submits its pages to the adapter. Inline ads arrive separately in
 * onActivityCreated and call populate again so the list is rebuilt with them. A refresh reloads
 * the data and invalidates the current data source, whose callback rebuilds the paged list.
 */
package com.belravel.nrl.live.garremex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaData;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.paging.FixedMediaDataSourceFactory;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.util.AdAdapter;
import com.belravel.nrl.live.util.InlineAdsUtils;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GarreMexVideoFragment extends GarreMexTabFragment {

    private static final String ARG_GAME_ID = "Match centre video fragment arg game id";
    private static final String SAVE_INSTANCE_ID = "Match centre video fragment save instance game id";
    public static final String SAVE_INSTANCE_MEDIA_DATA = "Match centre video fragment media data";
    public static final String FRAGMENT_TAG = GarreMexVideoFragment.class.getCanonicalName();
    /**
     * Class.hashCode is the identity hash of the Class object, so this loader type stays fixed
     * only within one process.
     */
    public static final int LOADER_TYPE = GarreMexVideoFragment.class.hashCode();

    private DataLoader mediaLoader;
    private MediaData mediaData;
    private String gameId;

    private MediaRVAdapter adapter;
    private AdsData.InlineAds inlineAds;
    private AdAdapter adAdapter;
    private SwipeRefreshLayout refreshContainer;

    private RecyclerView recyclerView;
    private LiveData<PagedList<MediaRow>> mediaRows;

    /**
     * The id travels in the arguments bundle so it is still there when the system recreates the
     * fragment through the empty constructor.
     */
    public static GarreMexVideoFragment newInstance(String gameId)
    {
        GarreMexVideoFragment fragment = new GarreMexVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GAME_ID, gameId);
        fragment.setArguments(args);

        return fragment;
    }

    public GarreMexVideoFragment()
    {
        // Required empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Saved state takes priority, so after recreation the id written by onSaveInstanceState is
        // used. Without saved state the fragment must have been built by newInstance, because
        // getArguments() is read without a null check.
        if(savedInstanceState != null)
        {
            gameId = savedInstanceState.getString(SAVE_INSTANCE_ID);
        }
        else
        {
            gameId = getArguments().getString(ARG_GAME_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putString(SAVE_INSTANCE_ID, gameId);
    }


    @Override
    protected void initLoaders()
    {
        super.initLoaders();

        // The loader is keyed by LOADER_TYPE and requests the match-video path for the current
        // gameId; its result comes back through loadWithNode.
        mediaLoader = new DataLoader(LOADER_TYPE, this)
        {
            @Override
            protected int getLoadingPath()
            {
                return R.string.LOADING_PATH_MATCH_VIDEO;
            }

            @Override
            protected String getLoadingId()
            {
                return gameId;
            }

            @Override
            protected boolean loadRequired()
            {
                // only load if we don't already have data
                return mediaData == null;
            }
        };
    }

    @Override
    protected void dispatchLoaders()
    {
        super.dispatchLoaders();

        mediaLoader.dispatchLoad(true);
    }

    /**
     * Returns whether the media loader is currently loading.
     */
    @Override
    public boolean isLoading()
    {
        return mediaLoader.isLoading();
    }

    /**
     * The swipe listener calls this with forceRefresh false. mediaLoader is null until initLoaders
     * has run, and in that case only the paged list is rebuilt; refreshPagedList itself does
     * nothing until a list has been delivered.
     */
    @Override
    protected void dispatchLoadersRefresh(boolean forceRefresh)
    {
        super.dispatchLoadersRefresh(forceRefresh);
        if (mediaLoader != null) {
            // The spinner is switched on through the view's message queue rather than inline.
            refreshContainer.post(new Runnable() {
                @Override
                public void run() {
                    refreshContainer.setRefreshing(true);
                }
            });
            mediaLoader.refresh(forceRefresh);
        }
        refreshPagedList();
    }

    @Override
    protected void loadWithNode(int loadType, Node node)
    {
        // This replaces any earlier data, and from here loadRequired returns false.
        mediaData = new MediaData(node);

        // The spinner is stopped through the handler's queue, and this is the only place in this
        // class that turns it off after a refresh.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshContainer.setRefreshing(false);
            }
        });
    }

    @Override
    protected void populate(int level)
    {
        super.populate(level);
        // configurePaging casts getActivity(), which is null when the fragment is not added, so
        // nothing is built in that case.
        if(!isAdded())
        {
            return;
        }
        // configurePaging reads mediaGroups.get(0), so an empty group list would throw; with no
        // groups the current list is left as it is.
        if(mediaData != null && !mediaData.mediaGroups.isEmpty())
        {
            configurePaging();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_centre_media_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        refreshContainer = view.findViewById(R.id.match_centre_media_fragment_refresh_container);
        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);
        recyclerView = view.findViewById(R.id.match_centre_media_fragment_recycler_view);
        // The adapter is created here, before any data exists, because configureLayoutManager
        // refuses to run without it and the paging observer submits into it.
        adapter = new MediaRVAdapter(getActivity(), null, MediaRVAdapter.Type.MATCH_CENTRE);
        recyclerView.setAdapter(adapter);

        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dispatchLoadersRefresh(false);
            }
        });
        return view;
    }

    private void configurePaging() {
        // Pages hold 20 rows and use no placeholders, so the list only grows as pages load. The
        // factory takes inlineAds as it is at this moment, which is null if the ads have not
        // arrived yet; that is why the ad callback calls populate again. Only the first media
        // group is paged.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false).build();
        FixedMediaDataSourceFactory dataSourceFactory =
                new FixedMediaDataSourceFactory(true, inlineAds, MediaRVAdapter.Type.MATCH_CENTRE, mediaData.mediaGroups.get(0));
        // Observers of the previous LiveData are removed so an old list cannot keep submitting to
        // the adapter after it has been replaced.
        if (mediaRows != null) {
            mediaRows.removeObservers((AppCompatActivity) getActivity());
        }
        mediaRows = new LivePagedListBuilder<>(dataSourceFactory, config).build();
        // The observer is tied to the activity's lifecycle, not the fragment's. The parameter
        // shadows the field, so the field is reached through GarreMexVideoFragment.this.
        mediaRows.observe((AppCompatActivity) getActivity(), new Observer<PagedList<MediaRow>>() {
            @Override
            public void onChanged(PagedList<MediaRow> mediaRows) {
                if (GarreMexVideoFragment.this.mediaRows!= null) {
                    Log.d("NewPaging","Onchanged");
                    adapter.submitList(mediaRows);
                    // The adapter receives the data source behind the current list only when that
                    // source implements MediaDataSourceInterface.
                    if (GarreMexVideoFragment.this.mediaRows.getValue() != null
                            && GarreMexVideoFragment.this.mediaRows.getValue().getDataSource() instanceof MediaDataSourceInterface) {
                        adapter.setDataSourceInterface((MediaDataSourceInterface)GarreMexVideoFragment.this.mediaRows.getValue().getDataSource());
                    } else {
                        Log.w("NewPaging","Couldn't set datasource. Related lists will not work");
                    }
                }
            }
        });
        // Only the first configuration sets a layout manager; later calls find one already set and
        // return.
        configureLayoutManager(recyclerView);
    }

    private void refreshPagedList() {
        // This acts only after a list has been delivered. Observers are removed first so the
        // invalidated list is not submitted again. The callback is registered before invalidate()
        // so that it fires, and it calls configurePaging to build a new LiveData from whatever
        // mediaData holds at that time.
        if (mediaRows != null && mediaRows.getValue() != null) {
            mediaRows.removeObservers(getActivity());
            mediaRows.getValue().getDataSource().addInvalidatedCallback(new DataSource.InvalidatedCallback(){
                @Override
                public void onInvalidated() {
                    Log.d("NewPaging","Invalidated data source");
                    configurePaging();
                }
            });
            mediaRows.getValue().getDataSource().invalidate();
        }
    }

    /**
     * Assigns the layout manager used by the list view, unless one is already set.
     */
    private void configureLayoutManager(final RecyclerView listView) {
        // This depends on onCreateView having created the adapter first.
        if (adapter == null) {
            Log.e("NewPaging","You must setup the adapter before setting the layout manager");
            return;
        }
        if (listView.getLayoutManager() != null) {
            Log.w("NewPaging","Layout manager already set. Returning");
            return;
        }
        Log.d("NewPaging","Configuring layout manager");
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        final Activity activity = getActivity();

        // Inline ads are requested only when the host is a YinzUniversalActivity, which supplies
        // the analytics string; otherwise inlineAds stays null and the list is built without ads.
        if(activity instanceof YinzUniversalActivity)
        {
            YinzUniversalActivity universalActivity = (YinzUniversalActivity) activity;
            // The request runs on the io scheduler and its result arrives on the computation
            // scheduler, so the UI work below is moved onto the main thread with runOnUiThread. A
            // failure is only logged.
            AdService.getInlineAdsObservable
                    (
                            universalActivity.getAnalyticsMajorString(),
                            "",
                            InlineAdsUtils.getInlineAdsCustomParams()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribe(new Action1<AdsData.InlineAds>() {
                        @Override
                        public void call(AdsData.InlineAds inlineAds) {
                            DLog.v("INLINES", "received inline ads callback");
                            // The value is stored even when it is null, so the next
                            // configurePaging always sees the latest result.
                            GarreMexVideoFragment.this.inlineAds = inlineAds;
                            // If we received valid inline ads, repopulate the list so they can be shown
                            if (GarreMexVideoFragment.this.inlineAds != null && GarreMexVideoFragment.this.inlineAds.ads != null )
                            {
                                DLog.v("INLINES", "inline ads has size: " + GarreMexVideoFragment.this.inlineAds.ads.length);
                                // request an UI update
                                activity.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // The list is rebuilt only when the adapter does not
                                        // already show inline ads and the data has loaded; if the
                                        // data arrives later, the normal populate picks up the
                                        // stored ads.
                                        if(adapter != null && !adapter.hasInlineAds() && mediaData != null)
                                        {
                                            populate(0);
                                        }
                                    }
                                });
                            }
                            else
                            {
                                DLog.v("INLINES", "inline ads is null");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("INLINES", "inline ads request failed", throwable);
                        }
                    });
        }

        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public Type getType()
    {
        return Type.VIDEOS;
    }

    @Override
    public void onDestroy()
    {
        // The observers were registered against the activity, not this fragment, so they would
        // outlive the fragment if they were not removed here; getActivity() can already be null at
        // this point, hence the check.
        if (mediaRows != null && getActivity() != null) {
            mediaRows.removeObservers(getActivity());
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The ad adapter follows the fragment's pause and resume only when one is present.
        if(adAdapter != null)
        {
            adAdapter.onPause();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(adAdapter != null)
        {
            adAdapter.onResume();
            updateListAd();
        }
    }

    /**
     * The list ad is refreshed only when the adapter reports that it contains an ad; the cast
     * requires the host to be a YinzUniversalActivity.
     */
    private void updateListAd()
    {
        if(adapter != null && adAdapter != null)
        {
            if(adapter.hasAd())
            {
                DLog.v("ADS", "List contains ad");
                adAdapter.updateAd((YinzUniversalActivity) getActivity());
            }
            else
            {
                DLog.v("ADS", "List does NOT have ad, returning");
            }
        }
    }
}
