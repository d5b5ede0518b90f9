/*
 * Shows a filterable, paged media list and rebuilds it when filters or a refresh change the
 * loading URL. buildLoadingUrl joins the base URL, a path, the config parameters and the current
 * filter query. Both the paging data source and a DataLoader use that URL, and the DataLoader's
 * result becomes currentData, which drives the filter summary and the adapter's filter data. Until
 * the first populate, the config's preset filterSettings stand in for currentData, so the first
 * URL already carries those filters. A refresh invalidates the current data source, whose callback
 * runs configurePaging again with a freshly built URL. Inline ads arrive on a background thread
 * and trigger a repopulate on the UI thread.
 */
package com.belravel.nrl.live.media;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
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
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.FilterFragment;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaData;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.media.paging.NetworkMediaDataSourceFactory;
import com.belravel.nrl.live.util.InlineAdsUtils;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.util.data.FilterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MediaFragment extends FilterFragment {

    public static final String FRAGMENT_TAG = MediaFragment.class.getCanonicalName();
    /**
     * The class object's hash code is the id given to the DataLoader built in initLoaders.
     */
    public final static int LOADER_TYPE = MediaFragment.class.hashCode();
    public final static String ARG_CONFIG = "Media Activity config data";
    public final static String SAVE_INSTANCE_MEDIA_DATA = "Media Activity media data";
    public final static String SAVE_INSTANCE_CONFIG = "Media Activity save config data";
    public final static String SAVE_INSTANCE_SELECTED_LIST_TYPE = "Media Activity selected list type";
    public final static String SAVE_INSTANCE_KVP = "Media Activity save team kvp";
    public final static String ARG_TEAM_KVP = "Media Activity Team KVP";

    /**
     * The config goes into the arguments bundle, and onCreate reads it from there when there is no
     * saved state.
     */
    public static MediaFragment newInstance(MediaActivity.MediaConfig config) {
        MediaFragment fragment = new MediaFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The map becomes additionalKVP, which onActivityCreated hands to the adapter.
     */
    public static MediaFragment newInstance(MediaActivity.MediaConfig config, HashMap<String, String> map) {
        MediaFragment fragment = new MediaFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        args.putSerializable(ARG_TEAM_KVP, map);
        fragment.setArguments(args);
        return fragment;
    }

    private View spinnerGroupSubmitButton;

    private DataLoader mediaLoader;

    private MediaRVAdapter adapter;

    private View rootView;
    private RecyclerView recyclerView;
    private LiveData<PagedList<MediaRow>> mediaRows;

    protected MediaData currentData;

    private TextView filterSummaryText;
    private ViewGroup filterFrame;
    private ViewGroup filterList;

    private MediaActivity.MediaConfig config;
    private boolean restoringState;
    private MediaRVAdapter.OnMediaClickListener customListener;
    private boolean forceSingleColumn;
    /**
     * This initial map is replaced in onCreate by the saved or argument value.
     */
    private HashMap<String,String> additionalKVP = new HashMap<>();
    /**
     * Set by the inline ads subscription. The paging factory captures it only when configurePaging
     * runs, so ads that arrive later reach the data source only after paging is rebuilt by a
     * refresh.
     */
    private AdsData.InlineAds inlineAds;
    private Subscription inlineAdsSubscription;
    private enum SelectedType
    {
        ALL, NEWS, PHOTOS, VIDEO, AUDIO, BLOGS;

        /**
         * Maps a one-letter code to a list type, e.g. "G" gives PHOTOS. Any unmatched code,
         * including an empty string, falls through to AUDIO, and a null code throws from equals.
         */
        public static SelectedType fromString(String type)
        {
            if ( type.equals("L") )
            {
                return ALL;
            }
            else if ( type.equals("N") )
            {
                return NEWS;
            }
            else if ( type.equals("V") )
            {
                return VIDEO;
            }
            else if ( type.equals("G") )
            {
                return PHOTOS;
            }
            else if ( type.equals("B") )
            {
                return BLOGS;
            }
            else
            {
                return AUDIO;
            }
        }
    }

    /**
     * Saved by enum name and restored with valueOf; onClick reads it to pick the analytics label.
     */
    private SelectedType selectedType = SelectedType.ALL;
    /**
     * Stays true until the first populate, and while true getFilterData may return the config's
     * preset filters instead of currentData.
     */
    boolean firstLoad = true;

    public void setForceSingleColumn(boolean forceSingleColumn) {
        this.forceSingleColumn = forceSingleColumn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // A saved state takes priority over the arguments, so loaded data, config, list type and
        // key-value map survive recreation.
        if ( savedInstanceState != null )
        {
            currentData = (MediaData) savedInstanceState.getSerializable(SAVE_INSTANCE_MEDIA_DATA);
            config = (MediaActivity.MediaConfig) savedInstanceState.getSerializable(SAVE_INSTANCE_CONFIG);
            additionalKVP = (HashMap) savedInstanceState.getSerializable(SAVE_INSTANCE_KVP);
            if(savedInstanceState.containsKey(SAVE_INSTANCE_SELECTED_LIST_TYPE)) {
                // The string was written by name() in onSaveInstanceState, so valueOf maps it back
                // to the same constant.
                selectedType = SelectedType.valueOf(savedInstanceState.getString(SAVE_INSTANCE_SELECTED_LIST_TYPE));
            }
            // With this set, loadRequired skips the network load as long as currentData was
            // restored; populate clears it.
            restoringState = true;
        }
        else
        {
            config = (MediaActivity.MediaConfig) getArguments().getSerializable(ARG_CONFIG);
            additionalKVP = (HashMap)getArguments().getSerializable(ARG_TEAM_KVP);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // currentData is null before the first load, so the key is written only once there is data
        // to keep.
        if ( currentData != null )
            outState.putSerializable(SAVE_INSTANCE_MEDIA_DATA, currentData);

        if ( config != null )
            outState.putSerializable(SAVE_INSTANCE_CONFIG, config);

        outState.putString(SAVE_INSTANCE_SELECTED_LIST_TYPE, selectedType.name());
        outState.putSerializable(SAVE_INSTANCE_KVP, additionalKVP);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        recyclerView    = rootView.findViewById(R.id.media_fragment_list);
        filterFrame     = rootView.findViewById(R.id.filter);
        filterList = filterFrame.findViewById(R.id.filter_item_frame);
        spinnerGroupSubmitButton   = filterFrame.findViewById(R.id.filter_group_submit);
        filterSummaryText = rootView.findViewById(R.id.filter_summary_text);

        // Hidden summary text also gets no click listener; otherwise a tap reaches onClick, which
        // opens the filter frame.
        if (config.hide_filter_summary)
        {
            format.setViewVisibility(filterSummaryText, View.GONE);
        }
        else
            filterSummaryText.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Stops the ads callback from calling populate after the view is gone. The paging observer
        // is bound to the activity's lifecycle, not the view's, so it must be removed by hand
        // here.
        if ( inlineAdsSubscription != null )
            inlineAdsSubscription.unsubscribe();
        if ( mediaRows != null )
            mediaRows.removeObservers(getActivity());
        super.onDestroyView();
    }

    @Override
    protected ViewGroup getFilterFrame() {
        return filterFrame;
    }

    @Override
    protected View getFilterGroupSubmitButton() {
        return spinnerGroupSubmitButton;
    }

    @Override
    protected ViewGroup getFilterListLayout() {
        return filterList;
    }

    @Override
    protected FilterData getFilterData() {
        //If the config is telling this MediaFragment instance to pre-filter itself before the first round of loading
        //Pass it along as the current FilterData, so the first loading URL generation replicates the desired URL
        if ( firstLoad && config.filterSettings != null)
        {
            return config.filterSettings;
        }
        return currentData;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        final Activity activity = this.getActivity();
        // Ads are requested on the io scheduler and delivered on the computation scheduler, so the
        // adapter work below is posted back to the UI thread.
        if(activity instanceof YinzUniversalActivity){
            inlineAdsSubscription = AdService.getInlineAdsObservable(((YinzUniversalActivity)activity).getAnalyticsMajorString(), "",
                    InlineAdsUtils.getInlineAdsCustomParams())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribe(new Action1<AdsData.InlineAds>() {
                        @Override
                        public void call(AdsData.InlineAds inlineAds) {
                            DLog.v("INLINES", "received inline ads callback");
                            MediaFragment.this.inlineAds = inlineAds;

                            if(MediaFragment.this.inlineAds!=null && MediaFragment.this.inlineAds.ads!=null) {
                                DLog.v("INLINES", "inline ads has size: " + MediaFragment.this.inlineAds.ads.length);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Repopulates only when the adapter exists, has not
                                        // already taken inline ads, and list data has loaded.
                                        if (adapter != null && !adapter.hasInlineAds() && currentData != null) {
                                            populate(0);
                                        }
                                    }
                                });
                            }
                            else{
                                DLog.v("INLINES", "inline ads is null");
                            }
                        }
                    });

        }
        super.onActivityCreated(savedInstanceState);

        // Both branches build the same adapter; hasExtraUrl only adds a debug log line.
        if(config.hasExtraUrl) {
            Log.d("AD_TAG_CHECK", "onActivityCreated() called with: savedInstanceState = [" + " video type in video page " + "]");
            adapter = new MediaRVAdapter(getActivity());
        } else {
            adapter = new MediaRVAdapter(getActivity());
        }

        // The adapter must exist before configurePaging, because configureLayoutManager returns
        // early when it is null.
        adapter.setAdditionalKVP(additionalKVP);
        if (customListener != null) {
            adapter.setOnMediaClickListener(customListener);
        }


        recyclerView.setAdapter(adapter);

        configurePaging();

        //setup the refresh layout
        //Note: This is hacked in here for now. Not very clean
        if ( activity == null || !(activity instanceof MediaActivity) ) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private SwipeRefreshLayout refreshLayout;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // An empty list gives top 0 and keeps refresh enabled. A first child that is not
                // position 0 gives -1, and so does position 0 once its top is scrolled above the
                // list, since getTop is then negative; either case disables refresh.
                final int top;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    top = 0;
                }
                else {
                    // Child 0 is the first attached child. Refresh is enabled only when it is the
                    // first row and its top is at or below the list top, so a pull while scrolled
                    // down does not trigger a refresh.
                    View firstChild = recyclerView.getChildAt(0);
                    top = recyclerView.getChildAdapterPosition(firstChild) == 0 ? firstChild.getTop() : -1;
                }
                if ( activity != null)
                {
                    // The container is looked up once and cached in the listener.
                    if ( refreshLayout == null )
                        refreshLayout = ((MediaActivity)activity).getRefreshContainer();
                    if ( refreshLayout != null )
                        refreshLayout.setEnabled(top >= 0);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Builds a fresh LiveData of pages of 20 rows without placeholders, and the data source
     * factory gets a URL built at this moment, so current filters apply. Each emitted list is
     * pushed to the adapter together with its data source. This also runs again from the
     * invalidated callback in refreshPagedList, where configureLayoutManager returns early because
     * a manager is already set.
     */
    private void configurePaging() {
        PagedList.Config pagedListConfig =
                new PagedList.Config.Builder()
                        .setPageSize(20)
                        .setEnablePlaceholders(false)
                        .build();

        NetworkMediaDataSourceFactory mediaDataSourceFactory = new NetworkMediaDataSourceFactory(buildLoadingUrl(), true,inlineAds, MediaRVAdapter.Type.NORMAL);

        mediaRows =
                new LivePagedListBuilder<>(mediaDataSourceFactory, pagedListConfig)
                        .build();

        // The host activity must be an AppCompatActivity, since it is the lifecycle owner for this
        // observer.
        mediaRows.observe((AppCompatActivity)getActivity(), new Observer<PagedList<MediaRow>>() {
            @Override
            public void onChanged(PagedList<MediaRow> mediaRows) {
                // A cleared field means the fragment no longer uses this list, so the update is
                // dropped.
                if (MediaFragment.this.mediaRows != null) {
                    Log.d("NewPaging","Onchanged");
                    adapter.submitList(mediaRows);
                    // The adapter needs the data source as a MediaDataSourceInterface; any other
                    // source type leaves it unset and only logs a warning.
                    if(MediaFragment.this.mediaRows.getValue()!=null && MediaFragment.this.mediaRows.getValue().getDataSource() instanceof MediaDataSourceInterface) {
                        adapter.setDataSourceInterface((MediaDataSourceInterface) MediaFragment.this.mediaRows.getValue().getDataSource());
                    }
                    else{
                        Log.w("NewPaging","Couldn't set datasource. Related lists will not work");
                    }
                }
            }
        });

        configureLayoutManager(recyclerView);

    }

    /**
     * Removing the observers first stops the old list from reaching the adapter. The callback is
     * registered before invalidate so it fires and builds a new LiveData with a new URL. If no
     * list has been emitted yet, nothing happens.
     */
    private void refreshPagedList(){
        if(mediaRows!=null && mediaRows.getValue()!=null) {
            mediaRows.removeObservers(getActivity());
            mediaRows.getValue().getDataSource().addInvalidatedCallback(new DataSource.InvalidatedCallback() {
                @Override
                public void onInvalidated() {
                    Log.d("NewPaging", "Invalidated data source");
                    configurePaging();
                }
            });
            mediaRows.getValue().getDataSource().invalidate();
        }
    }


    /**
     * Needs the adapter for span lookups. An existing manager is kept, which makes repeated paging
     * rebuilds keep the original layout.
     */
    private void configureLayoutManager(RecyclerView recyclerView) {
        if (adapter == null) {
            Log.e("NewPaging", "You must setup the adapter before setting the layout manager");
            return;
        }
        if (recyclerView.getLayoutManager() != null) {
            Log.w("NewPaging", "Layout manager already set. Returning");
            return;
        }
        Log.d("NewPaging","Configuring layout manager");
        if (Config.isTabletApp) {

            // Tablets use an 8-column grid where a normal row is a 2x2 tile, so four fit across. A
            // DUMMY_AD row spans the full 8 columns and one row, and MEDIA_LARGE takes 4x4, half
            // the width and two tile rows high.
            recyclerView.setLayoutManager(new SpannedGridLayoutManager(new SpannedGridLayoutManager.GridSpanLookup() {
                @Override
                public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                    SpannedGridLayoutManager.SpanInfo span = new SpannedGridLayoutManager.SpanInfo(2, 2);
                    if(adapter.getTypeForPosition(position) == MediaRow.Type.DUMMY_AD){
                        span.columnSpan = 8;
                        span.rowSpan = 1;
                    }
                    else if(adapter.getTypeForPosition(position) == MediaRow.Type.MEDIA_LARGE){
                        span.columnSpan = 4;
                        span.rowSpan = 4;
                    }
                    Log.d("NewPaging","spaninfo:position:"+position+":type"+adapter.getTypeForPosition(position).toString());
                    return span;
                }
            }, 8, 1f));
        }else {
            // Phones get a plain vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        }
    }

    /**
     * The listener is kept for when onActivityCreated builds the adapter, and applied now if it
     * already exists.
     */
    public void setOnMediaClickListener(MediaRVAdapter.OnMediaClickListener customListener) {
        this.customListener = customListener;
        if (adapter != null) {
            this.adapter.setOnMediaClickListener(this.customListener);
        }
    }

    /**
     * Joins the names of the selected items with " | ", skipping filters that have no current
     * item. Example: two filters set to A and B give "A | B", and none set gives an empty string.
     * currentData must be non-null here.
     */
    private String getFilterSummaryText()
    {
        List<String> filters = new ArrayList<String>();

        for (FilterData.Filter filter: currentData.filters)
            if ( filter.getCurrentFilterItem() != null )
                filters.add(filter.getCurrentFilterItem().name);

        return TextUtils.join(" | ", filters);
    }

    @Override
    protected void initLoaders()
    {
        // Loaders are only created while attached, so mediaLoader can stay null.
        if (getActivity() == null || !isAdded())
            return;

        // The loader fetches the same URL as the paging source, and its result becomes currentData
        // through loadWithNode.
        mediaLoader = new DataLoader(LOADER_TYPE, this) {

            @Override
            protected String getLoadingUrl()
            {
                return buildLoadingUrl();
            }

            @Override
            protected boolean loadRequired()
            {
                // Loads unless a restored state already supplied currentData.
                return !restoringState || currentData == null;
            }
        };

        mediaLoader.reportLocationParameters(true);
    }

    /**
     * The path comes from config.path when it is set and the fragment is attached; otherwise from
     * the string resource named in config.path_res_id; otherwise from the default media path.
     * Config parameters and the current filter query follow as the query string. Example: no
     * parameters and a filter query "a=b" give base + path + "?a=b", and with no filter data and
     * no parameters no query is added.
     */
    private String buildLoadingUrl(){
        FragmentActivity activity = getActivity();

        int path_res_id;

        if ( config.path_res_id != null && config.path_res_id.length() > 0 && activity != null )
            path_res_id = ResourceCache.retrieveStringResourceId(activity, config.path_res_id);
        else
            path_res_id = R.string.LOADING_PATH_MEDIA_LONG;

        String loading_path = (config.path != null && config.path.length() > 0 && activity != null) ? config.path : null;
        //If there is no override path, try to load from the resources
        if (loading_path  == null)
            loading_path = getResources().getString(path_res_id);


        String additional_params;
        if ( config.param_string.length() > 0 )
            additional_params = "&" + config.param_string;
        else
            additional_params = "";

        String filterQueryString = "";
        // During the first load this can be the config's preset filterSettings, not currentData.
        FilterData filterData = getFilterData();
        if (filterData == null ) {
            if (additional_params != null && !additional_params.isEmpty()){
                filterQueryString = "?" + additional_params;
            }
        }
        else{
            if (additional_params != null && !additional_params.isEmpty()) {
                filterQueryString = "?" + additional_params + "&" + filterData.getCurrentFilterQueryString();
            }else{
                filterQueryString = "?" + filterData.getCurrentFilterQueryString();
            }
        }

        String url = BaseConfig.getBaseUrl() + loading_path + filterQueryString;
        DLog.v("Loading media url: " + url);
        return url;
    }

    @Override
    protected void loadWithNode(int type, Node node)
    {
        super.loadWithNode(type, node);

        // The parsed response replaces currentData, which the next populate pushes to the adapter
        // and summary.
        currentData = new MediaData(node);
    }

    @Override
    public boolean isLoading()
    {
        return mediaLoader.isLoading();
    }

    @Override
    protected void dispatchLoaders()
    {
        super.dispatchLoaders();
        mediaLoader.dispatchLoad(true);
    }

    @Override
    public void dispatchLoadersRefresh(boolean toastOnError)
    {
        super.dispatchLoadersRefresh(toastOnError);
        // mediaLoader may be null when initLoaders ran while detached.
        if ( mediaLoader != null )
            mediaLoader.refresh(toastOnError);

        // The paged list is rebuilt alongside the loader refresh, so both pick up the same current
        // URL.
        refreshPagedList();
    }

    @Override
    protected void populate(int count)
    {
        DLog.v("Called populate in MediaFragment");
        super.populate(count);
        // Cleared before the isAdded check, so even a detached populate ends the use of preset
        // filters.
        firstLoad = false;
        if( !isAdded()){
            return;
        }
        adapter.setFilterData(currentData);

        if ( !config.hide_filter_summary )
            format.formatTextView(filterSummaryText, getFilterSummaryText(), true);

        // Later loads now go to the network regardless of restored data.
        restoringState = false;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.media_fragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the summary text is handled here; NEWS and VIDEO report an analytics label before
        // the filter frame opens.
        if (view.equals(filterSummaryText))
        {
            if(selectedType.toString().equalsIgnoreCase("NEWS")){
                TMAnalyticsManager.reportClickTracking("News:Apply Filter");
            }else if (selectedType.toString().equalsIgnoreCase("VIDEO")){
                TMAnalyticsManager.reportClickTracking("Video:Apply Filter");
            }
            showFilterFrame(filterFrame);
        }
    }

}
