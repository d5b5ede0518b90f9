/*
 * Shows media items for one browse topic together with a list of other topics to switch to. The
 * filter query name, id and display name come from the launching intent. Two loads use them to
 * build the same media URL: a paging pipeline fills the main RecyclerView 20 rows at a time, and a
 * DataLoader fetches the same endpoint once to fill the topic list. On tablets a header toggles
 * that list, with a smokescreen behind it that closes the list when tapped.
 */
package com.belravel.nrl.live.browsetopics;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.browsetopics.adapter.BrowseTopicsAdapter;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaData;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.media.paging.NetworkMediaDataSourceFactory;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.util.data.FilterData;

public class BrowseTopicActivity extends YinzUniversalActivity {
    //extras
    public static final String EXTRA_FILTER_QUERY_PARAM = "Browse topic filter query parameter";
    public static final String EXTRA_FILTER_ID = "Browse topic filter id";
    public static final String EXTRA_FILTER_NAME = "Browse topic filter name";
    public static final String SAVE_INSTANCE_MEDIA_DATA = "Browse topics media data";
    public static final String SAVE_INSTANCE_FILTER_DATA = "Browse topics filter data";

    private MediaRVAdapter adapter;
    private MediaData mediaData;
    private FilterData filterData;
    private BrowseTopicsAdapter browseTopicsAdapter;
    private String queryParam;
    private String id;
    private String name;
    private RecyclerView recyclerView;
    private RecyclerView topicRecyclerView;
    private ViewGroup selectedTopic;
    private ImageView caret;
    private TextView selectedTopicName;

    private LinearLayout topicListFrame;
    private View smokescreen;

    private LiveData<PagedList<MediaRow>> mediaRows;
    private DataLoader loader;
    private DataLoader.LoadFunctionWrapper loadFunctionWrapper;

    /**
     * The extras are read before super.onCreate, so the fields are already set if the base class
     * calls overridden methods such as populateViews from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        queryParam = intent.getStringExtra(EXTRA_FILTER_QUERY_PARAM);
        id = intent.getStringExtra(EXTRA_FILTER_ID);
        // EXTRA_FILTER_ID must be present, since replaceAll is called on it directly; each
        // whitespace character becomes %20 so the id can go straight into a query string, e.g.
        // "Grand Final" becomes "Grand%20Final".
        id = id.replaceAll("\\s", "%20");
        name = intent.getStringExtra(EXTRA_FILTER_NAME);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SAVE_INSTANCE_MEDIA_DATA, mediaData);
        outState.putSerializable(SAVE_INSTANCE_FILTER_DATA, filterData);
        outState.putSerializable(EXTRA_FILTER_ID, this.id);
        outState.putSerializable(EXTRA_FILTER_NAME, this.name);
    }

    /**
     * The layout is inflated here, so every view field is null until this has run; onClick,
     * showBrowseTopics and hideBrowseTopics rely on it.
     */
    @Override
    protected void populateViews() {
        super.populateViews();
        setContentView(R.layout.browse_topic_activity);
        //Setup recycler view
        recyclerView = findViewById(R.id.browse_recycler_view);

        adapter = new MediaRVAdapter(this, MediaRVAdapter.Type.BROWSE_TOPICS);
        recyclerView.setAdapter(adapter);

        topicRecyclerView = findViewById(R.id.browse_topic_recycler_view);

        topicListFrame = findViewById(R.id.topic_list_frame);

        //setup the header
        selectedTopic = findViewById(R.id.filter_selected);
        caret = selectedTopic.findViewById(R.id.down_caret);
        selectedTopicName = selectedTopic.findViewById(R.id.competition_name);

        smokescreen = findViewById(R.id.smoke_screen);
        smokescreen.setOnClickListener(this);

        // The topic header is only shown and wired on tablets; elsewhere it keeps the visibility
        // set by the layout.
        if (Config.isTabletApp) {
            selectedTopicName.setText(name.toUpperCase());
            selectedTopic.setVisibility(View.VISIBLE);
            selectedTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topicListFrame.isShown()) {
                        hideBrowseTopics();
                    } else {
                        showBrowseTopics();
                    }
                }
            });
        }

        configurePaging();
    }

    /**
     * Pages of 20 rows with placeholders disabled, so the adapter only ever sees rows that have
     * actually loaded.
     */
    private void configurePaging(){

        PagedList.Config config = (new PagedList.Config.Builder())
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build();

        String URL;
        // With queryParam "topic" and id "Grand%20Final", the URL ends in "?topic=Grand%20Final";
        // the loader in initLoaders builds the same string.
        URL = BaseConfig.getBaseUrl() + getResources().getString(R.string.LOADING_PATH_MEDIA_SHORT)
                        + "?" + queryParam + "=" + id;

        NetworkMediaDataSourceFactory dataSourceFactory =
                new NetworkMediaDataSourceFactory(URL,
                        true,
                        null,
                        MediaRVAdapter.Type.BROWSE_TOPICS);

        mediaRows = (new LivePagedListBuilder<>(dataSourceFactory, config)).build();

        // The callback reads the data source from the current value of the LiveData field rather
        // than from the list it receives, and passes it to the adapter only when it implements
        // MediaDataSourceInterface.
        mediaRows.observe(this, new Observer<PagedList<MediaRow>>() {
            @Override
            public void onChanged(PagedList<MediaRow> mediaRows) {
                if (BrowseTopicActivity.this.mediaRows != null){
                    Log.d("NewPaging", "Onchanged");
                    adapter.submitList(mediaRows);

                    if (BrowseTopicActivity.this.mediaRows.getValue() != null &&
                            BrowseTopicActivity.this.mediaRows.getValue().getDataSource()
                                    instanceof  MediaDataSourceInterface) {
                        adapter.setDataSourceInterface((MediaDataSourceInterface) BrowseTopicActivity.this.mediaRows.getValue().getDataSource());
                    } else {
                        Log.w("NewPaging", "Couldn't set datasource. Related lists will not work");
                    }
                }
            }
        });

        // Runs after the adapter was created in populateViews, which configureLayoutManager
        // requires.
        configureLayoutManager(recyclerView);
    }

    /**
     * Returns early when there is no adapter, or when a layout manager is already attached, so a
     * second call never replaces the first manager.
     */
    private void configureLayoutManager(RecyclerView recyclerView){

        if (adapter == null){
            Log.e("NewPaging", "You must setup the adapter before setting the layout manager");
            return;
        } else if (recyclerView.getLayoutManager() != null) {
            Log.w("NewPaging", "Layout manager already set. Returning");
            return;
        }

        Log.d("NewPaging", "Configuring layout manager");

        if (Config.isTabletApp){
            recyclerView.setLayoutManager(new SpannedGridLayoutManager(
                    new SpannedGridLayoutManager.GridSpanLookup() {
                        @Override
                        public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                            SpannedGridLayoutManager.SpanInfo returnData;
                            // Spans are in grid cells: a normal tile is 2 by 2, an ad row
                            // stretches 8 columns by 1 row, and a large media item is 4 by 4,
                            // which is half that width and twice the height of a tile.
                            returnData = new SpannedGridLayoutManager.SpanInfo(2, 2);

                            if (adapter.getTypeForPosition(position) == MediaRow.Type.DUMMY_AD) {
                                returnData.columnSpan = 8;
                                returnData.rowSpan = 1;
                            } else if (adapter.getTypeForPosition(position) == MediaRow.Type.MEDIA_LARGE) {
                                returnData.columnSpan = 4;
                                returnData.rowSpan = 4;
                            }

                            Log.d("NewPaging",
                                    "spaninfo:position:" + position + ":type" +
                                            adapter.getTypeForPosition(position).toString());
                            return returnData;
                        }

                    },
                    8, 1f));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The topic list is closed on every resume, so returning to the screen never shows it
        // still open.
        hideBrowseTopics();

        Bundle screenViewEvent = new Bundle();
        // The screen name includes the topic's display name, e.g. "/home/browse/Grand Final".
        screenViewEvent.putString("screen_name", "/home/browse/" + this.name);
        FirebaseManager.reportScreenView(screenViewEvent);
    }

    /**
     * Creates the loader and its callbacks; dispatchLoaders and isLoading use the loader field, so
     * this must run before either of them.
     */
    @Override
    protected void initLoaders() {
        super.initLoaders();

        loader = new DataLoader(0, this) {
            @Override
            protected String getLoadingUrl() {
                return BaseConfig.getBaseUrl() + getResources().getString(R.string.LOADING_PATH_MEDIA_SHORT) + "?"
                        + queryParam + "=" + id;
            }
        };

        loadFunctionWrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node data) {
                // Both parsers read the same response node, so the media data and the topic
                // filters always come from one fetch.
                mediaData = new MediaData(data);
                filterData = new FilterData(data);
            }

            @Override
            public void loadJSONCallback(String data) {

            }

            @Override
            public void populateCallback() {
                populate();
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        loader.dispatchLoad(loadFunctionWrapper, true);
    }

    @Override
    public void onLoadBegin() {
        super.onLoadBegin();
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
    }

    @Override
    protected boolean isLoading() {
        return loader.isLoading();
    }

    @Override
    protected boolean refresh(boolean full_refresh) {
        return super.refresh(full_refresh);
    }

    /**
     * Only the first filter group of the response fills the topic list; if nothing has parsed yet,
     * the list is left as it was.
     */
    private void populate(){

        if (filterData != null) {
            //Set the topics adapter
            browseTopicsAdapter = new BrowseTopicsAdapter(filterData.filters.get(0), this);
            topicRecyclerView.setAdapter(browseTopicsAdapter);
            topicRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        }
    }

    @Override
    public void onClick(View v) {
        // Only the smokescreen is handled here; the tablet header has its own listener set in
        // populateViews.
        if (v == smokescreen) {
            hideBrowseTopics();
        }
    }

    public void showBrowseTopics() {
        // A 180-degree caret marks the list as open; hideBrowseTopics turns it back to 0.
        caret.setRotation(180);
        topicListFrame.setVisibility(View.VISIBLE);
        smokescreen.setVisibility(View.VISIBLE);
    }

    public void hideBrowseTopics() {
        caret.setRotation(0);
        topicListFrame.setVisibility(View.GONE);
        smokescreen.setVisibility(View.GONE);
    }
}
