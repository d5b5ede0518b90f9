/*
 * A match-centre media tab that lists a game's media through Paging: a LivePagedListBuilder over
 * NetworkMediaDataSourceFactory feeds a MediaRVAdapter whose variant (live, pre-match or
 * post-match) follows the game's state. Next to it, a DataLoader fetches the same media path into
 * mediaData, and populate uses that only to show or hide the "no media" message. Inline ads are
 * requested through RxJava in onActivityCreated and kept for the factory built on the next
 * configurePaging call. A refresh shows the spinner, refreshes the loader and invalidates the
 * current data source, whose invalidation callback rebuilds the paged list.
 */
package com.belravel.nrl.live.garremex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaData;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.media.paging.NetworkMediaDataSourceFactory;
import com.belravel.nrl.live.util.InlineAdsUtils;
import com.belravel.nrl.live.util.config.Config;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Tab fragment for match media
 *
 */
public class GarreMexNewsFragment extends GarreMexTabFragment  {

    // Intent arguments

    private static final String ARG_MATCH_DATA = "Match centre video fragment arg game";

    // SaveInstanceState
    private static final String SAVE_INSTANCE_STATE = "Match centre news fragment save instance game state";
    private static final String SAVE_INSTANCE_ID = "Match centre news fragment save instance game id";

    public static final String FRAGMENT_TAG = GarreMexNewsFragment.class.getCanonicalName();
    /**
     * Loader id taken from the hash code of the Class object, which stays the same for as long as
     * the process runs.
     */
    public static final int LOADER_TYPE = GarreMexNewsFragment.class.hashCode();

    /**
     * Creates a new instance for the given game
     */
    public static GarreMexNewsFragment newInstance(Game gameData){

        // The game travels in the arguments Bundle, so onCreate can read it back when the
        // framework recreates the fragment.
        GarreMexNewsFragment frag = new GarreMexNewsFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_MATCH_DATA, gameData);

        frag.setArguments(args);

        return frag;
    }

    // Game match data source

    private Game game;
    private String gameId;

    // Loaders

    private DataLoader mediaLoader;

    // Data

    private MediaData mediaData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The restored Game is read under the same key that onSaveInstanceState writes it with.
        if(savedInstanceState != null){
            game = (Game) savedInstanceState.getSerializable(SAVE_INSTANCE_STATE);
        }
        else{
            game = (Game) getArguments().getSerializable(ARG_MATCH_DATA);
        }

        // game must be non-null here. gameId is kept apart because both the loader id and the
        // paging URL are built from it.
        gameId = game.gameId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putSerializable(SAVE_INSTANCE_STATE, game);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view comes from the layout the superclass inflates, which is getLayoutId below, so
        // the ids looked up here must exist in that layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Swipe to refresh support
        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.match_centre_media_fragment_refresh_container);

        refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);

        noMediaText = (TextView) rootView.findViewById(R.id.no_media_list_msg);

        // Recycler view for media groups
        recyclerView = (RecyclerView) rootView.findViewById(R.id.match_centre_media_fragment_recycler_view);

        // The game state picks the adapter variant, and any state other than CURRENT or PREVIEW
        // falls through to post-match. type is kept as well, because configurePaging passes it to
        // the data source factory.
        switch ( game.state){
            case CURRENT:
                adapter = new MediaRVAdapter(getActivity(), MediaRVAdapter.Type.MC_LIVE);
                type = MediaRVAdapter.Type.MC_LIVE;
                break;
            case PREVIEW:
                adapter = new MediaRVAdapter(getActivity(), MediaRVAdapter.Type.MC_PRE);
                type = MediaRVAdapter.Type.MC_PRE;
                break;
            default:
                adapter = new MediaRVAdapter(getActivity(),MediaRVAdapter.Type.MC_POST);
                type = MediaRVAdapter.Type.MC_POST;
                break;
        }
        //Set the meta data
        if( game.metaData != null && ! game.metaData.isEmpty() ){
            adapter.setMetaData( game.metaData );
        }
        recyclerView.setAdapter(adapter);

        // This must run after setAdapter, because configureLayoutManager returns early while
        // adapter is still null.
        configurePaging();

        refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                dispatchLoadersRefresh(false);
            }
        });

        return(rootView);
    }


    private void configurePaging() {

        // Pages of 20 rows. With placeholders off, the list holds only rows that have loaded, not
        // blank slots for unloaded ones.
        PagedList.Config loadConfig = new PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build();

        // The factory gets whatever inlineAds holds at this moment. On the first build this runs
        // before onActivityCreated has sent the ad request, so it can be null.
        NetworkMediaDataSourceFactory factory = new NetworkMediaDataSourceFactory(buildLoadingUrl(), true, inlineAds, type);
        mediaRows = new LivePagedListBuilder<>(factory, loadConfig).build();
        // Observing with the view lifecycle owner ties updates to the view, so they stop once the
        // view is destroyed.
        mediaRows.observe(getViewLifecycleOwner(), new Observer<PagedList<MediaRow>>() {
            @Override
            public void onChanged(PagedList<MediaRow> mediaPage) {

                if (mediaRows == null) {
                    return;
                }

                Log.d("NewPaging", "Onchanged");
                adapter.submitList(mediaPage);

                // The adapter is given the live data source only when that source implements
                // MediaDataSourceInterface; otherwise only a warning is logged.
                if (mediaRows.getValue() != null && mediaRows.getValue().getDataSource() instanceof MediaDataSourceInterface) {
                    adapter.setDataSourceInterface((MediaDataSourceInterface) mediaRows.getValue().getDataSource());
                } else {
                    Log.w("NewPaging", "Couldn't set datasource. Related lists will not work");
                }
            }
        });

        // On a rebuild from invalidation the layout manager is already set, so this call returns
        // early and the same manager is kept.
        configureLayoutManager(recyclerView);
    }


    private void refreshPagedList(){

        // Nothing is done before the first paged list has been delivered.
        if (mediaRows == null || mediaRows.getValue() == null){
            return;
        }

        // The old LiveData's observers are removed before it is replaced, so only the rebuilt list
        // feeds the adapter. The observer is bound to the fragment's view lifecycle.
        mediaRows.removeObservers(getViewLifecycleOwner());

        mediaRows.getValue().getDataSource().addInvalidatedCallback(new DataSource.InvalidatedCallback() {
            @Override
            public void onInvalidated() {
                Log.d("NewPaging", "Invalidated data source");
                configurePaging();
            }
        });

        mediaRows.getValue().getDataSource().invalidate();
    }

    /**
     * Configure layout manager for recycler view
     * @param rv
     */
    private void configureLayoutManager(final RecyclerView rv) {
        if(adapter == null){
            Log.e("NewPaging", "You must setup the adapter before setting the layout manager");
            return;
        }

        if(rv.getLayoutManager() != null){
            Log.w("NewPaging", "Layout manager already set. Returning");
            return;
        }
        Log.d("NewPaging", "Configuring layout manager");

                // Tablets use an 8-column span grid. A normal item takes 2 by 2, so four fit in a
                // row; an ad row takes 8 by 1, the full width; a large media item takes 4 by 4,
                // half the width. Other devices get a plain vertical list.
                if(Config.isTabletApp){
                    rv.setLayoutManager(new SpannedGridLayoutManager(new SpannedGridLayoutManager.GridSpanLookup() {
                        @Override
                        public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                            SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(2, 2);
                            if(adapter.getTypeForPosition(position) == MediaRow.Type.DUMMY_AD) {
                                spanInfo.columnSpan = 8;
                                spanInfo.rowSpan = 1;
                            }
                            else if(adapter.getTypeForPosition(position) == MediaRow.Type.MEDIA_LARGE) {
                                spanInfo.columnSpan = 4;
                                spanInfo.rowSpan = 4;
                            }
                            Log.d("NewPaging", "spaninfo:position:" + position + ":type" + adapter.getTypeForPosition(position).toString());
                            return spanInfo;
                        }
                    }, 8 /*number of colums */,
                            1.0f));
                }else {
                    rv.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
                }
    }

    private String buildLoadingUrl() {
        // Base URL, loading path and game id are joined directly, with no separator added between
        // them.
        return BaseConfig.getBaseUrl() + getString(R.string.LOADING_PATH_MATCH_MEDIA) + gameId;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only a YinzUniversalActivity supplies the analytics string for the ad request, so under
        // any other activity no inline ads are requested.
        final Activity activity = getActivity();

        if (activity instanceof YinzUniversalActivity) {

            //request inline ads
            Observable<AdsData.InlineAds> observable = AdService.getInlineAdsObservable(((YinzUniversalActivity)activity).getAnalyticsMajorString(), "", InlineAdsUtils.getInlineAdsCustomParams());

            //do requests on IO thread and consume responses on a computation thread
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribe(new Action1<AdsData.InlineAds>() {
                        @Override
                        public void call(AdsData.InlineAds inline) {
                            DLog.v("INLINES", "received inline ads callback");
                            // The field is set even when the response is null. The branch below
                            // only decides whether to populate again.
                            inlineAds = inline;
                            if (inlineAds != null && inlineAds.ads != null) {
                                DLog.v("INLINES", "inline ads has size: " + inlineAds.ads.length);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // populate if required
                                        if(adapter != null && !adapter.hasInlineAds() && mediaData != null){
                                            populate(0);
                                        }
                                    }
                                });
                            } else {
                                DLog.v("INLINES", "inline ads is null");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed ad request is only logged, and the list stays without
                            // inline ads.
                            DLog.v("INLINES", "inline ads request failed: " + throwable);
                        }
                    });
        }

        // The superclass is called after the ad request has been subscribed.
        super.onActivityCreated(savedInstanceState);
    }

    // Adapter

    private RecyclerView recyclerView;
    private MediaRVAdapter adapter;
    private MediaRVAdapter.Type type;
    private LiveData<PagedList<MediaRow>> mediaRows;
    private AdsData.InlineAds inlineAds;

    private TextView noMediaText;

    private View rootView;
    private SwipeRefreshLayout refreshContainer;

    @Override
    public Type getType() {
        return Type.NEWS;
    }

    @Override
    protected void initLoaders() {

        super.initLoaders();

        // Create the primary media loader
        mediaLoader = new DataLoader(LOADER_TYPE, this) {

            @Override
            protected boolean loadRequired() {

                // Loads only while mediaData is null; after the first successful parse, only
                // refresh fetches again.
                return (mediaData == null);
            }

            @Override
            protected String getLoadingId() {

                return gameId;
            }

            @Override
            protected int getLoadingPath() {

                return R.string.LOADING_PATH_MATCH_MEDIA;
            }
        };
    }

    @Override
    protected void dispatchLoaders() {

        super.dispatchLoaders();

        // Dispatch the media loader
        mediaLoader.dispatchLoad(true);
    }

    @Override
    public boolean isLoading() {

        return (mediaLoader.isLoading());
    }

    @Override
    protected void dispatchLoadersRefresh(boolean includeAds) {

        super.dispatchLoadersRefresh(includeAds);

        // The loader exists only after initLoaders has run. Even without it, the paged list is
        // still invalidated below.
        if(mediaLoader != null){
            refreshContainer.post(new Runnable() {
                @Override
                public void run() {
                    refreshContainer.setRefreshing(true);
                }
            });
            mediaLoader.refresh(includeAds);
        }

        refreshPagedList();
    }

    @Override
    protected void loadWithNode(int loader_id, Node node) {

        // Load with the media data
        mediaData = new MediaData(node);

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

        if(!isAdded()) return;

        // The message shows only when media has loaded and has no groups. A null mediaData,
        // meaning not loaded yet, keeps it hidden.
        if ((mediaData != null) && (mediaData.mediaGroups.isEmpty())) {
            noMediaText.setVisibility(View.VISIBLE);
        }
        else {
            noMediaText.setVisibility(View.GONE);
        }

    }

    /**
     * @return the layout ID of this view
     */
    @Override
    protected int getLayoutId() {
        return R.layout.match_centre_media_fragment;
    }
}
