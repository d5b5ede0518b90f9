/*
 * Shows a plain list of browse topics fetched from the media endpoint. A DataLoader fetches the
 * data, parses it into filter data and fills the RecyclerView with the first filter group. The
 * filter data is saved with the instance state and read back on recreation. A close menu item ends
 * the screen instead of an up button.
 */
package com.belravel.nrl.live.browsetopics;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.browsetopics.adapter.BrowseTopicsAdapter;
import com.belravel.nrl.live.team.view.LinearLayoutManager;
import com.belravel.nrl.live.util.data.FilterData;

public class BrowseTopicListActivity extends YinzUniversalActivity {

    public static final String SAVE_INSTANCE_FILTER_DATA = "Browse topics filter data";
    private RecyclerView recyclerView;
    private BrowseTopicsAdapter adapter;
    private DataLoader topicLoader;
    private DataLoader.LoadFunctionWrapper topicLoaderWrapper;
    private FilterData filterData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The saved filter data is restored before super.onCreate, so populate can use it if the
        // base class builds the screen during that call.
        if (savedInstanceState != null){
            filterData = (FilterData) savedInstanceState.getSerializable(SAVE_INSTANCE_FILTER_DATA);
        }

        super.onCreate(savedInstanceState);
        // The up arrow is hidden; the close item from onCreateOptionsMenu is the exit.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browse_topic, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_close:
                finish();
                return true;
        }
        // Returning false for other items leaves them to default handling.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SAVE_INSTANCE_FILTER_DATA, filterData);

    }

    @Override
    protected void initLoaders() {
        super.initLoaders();

        // Unlike BrowseTopicActivity, this loader supplies only a resource path, with no topic
        // query attached.
        topicLoader = new DataLoader(0, this) {
            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_MEDIA_SHORT;
            }
        };


        topicLoaderWrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node data) {
                // Each successful load replaces any restored filter data with the fresh response.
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
        topicLoader.dispatchLoad(topicLoaderWrapper, true);
    }

    @Override
    protected void populateViews() {
        super.populateViews();

        setContentView(R.layout.browse_topic_list_activity);
        recyclerView = findViewById(R.id.browse_topic_recycler_view);
    }

    @Override
    public void populateTitlebar() {
        titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.titlebar_color));
        titlebar.setCenterTitle("BROWSE TOPICS");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Nothing is shown until filter data exists; only its first group is used, with the team
     * package's own LinearLayoutManager.
     */
    private void populate(){
        //Setup the adapter
        if (filterData != null) {
            adapter = new BrowseTopicsAdapter(filterData.filters.get(0), this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

        }
    }
}
