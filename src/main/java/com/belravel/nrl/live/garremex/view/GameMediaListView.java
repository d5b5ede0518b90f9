/*
 * Shows a single media group for a game as a paged RecyclerView, or a "no media" message when no
 * group is given. Callers construct the view and then call setProperties with the group and a
 * LifecycleOwner. setProperties stores both and runs populate, which inflates the layout, creates
 * the adapter and the LiveData paging pipeline, and on phones sizes the list to fit every item.
 * The observer registered in configurePaging pushes each new PagedList into the adapter, and
 * cleanup removes that observer from the owner.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.paging.FixedMediaDataSourceFactory;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;

public class GameMediaListView extends LinearLayout {
    private TextView mediaListTitle;
    /**
     * Kept from the constructor because inflation and resource lookups happen later, in populate.
     */
    private Context context;
    /**
     * Holds at most one group, built fresh by setProperties.
     */
    private ArrayList<MediaGroup> mediaGroups;
    private MediaRVAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Column count read from an integer resource; it is a float so that dividing by it keeps the
     * fraction.
     */
    private float tabletColumns;
    /**
     * Paged rows built in configurePaging; null until a non-empty group has been set.
     */
    private LiveData<PagedList<MediaRow>> mediaRows;
    /**
     * Lifecycle that bounds the paging observer; both configurePaging and cleanup need it.
     */
    private LifecycleOwner owner;
    private TextView noMediaText;

    public GameMediaListView(Context _context) {
        this(_context, null);
    }

    public GameMediaListView(Context _context, AttributeSet attrs) {
        this(_context, attrs, 0);
    }

    public GameMediaListView(Context _context, AttributeSet attrs, int defStyle) {
        super(_context, attrs, defStyle);
        context = _context;
    }

    /**
     * Reached only through setProperties, which guarantees mediaGroups is non-null by this point.
     */
    private void populate() {
        tabletColumns = context.getResources().getInteger(R.integer.prev_game_media_row_item_count);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the layout params and lookups below apply to this container.
        View view = inflate(context, R.layout.media_list_view, this);
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = view.findViewById(R.id.match_centre_media_list_recycler_view);
        mediaListTitle = view.findViewById(R.id.media_list_title);
        noMediaText = view.findViewById(R.id.no_media_list_msg);

        int appropriateMediaRecyclerRowHeight = 0;
        // The item count of the first group drives the phone height calculation below.
        int itemCount = mediaGroups.isEmpty() ? 0 : mediaGroups.get(0).size();
        if (mediaGroups != null && mediaGroups.size() != 0) {
            // The adapter must exist before configurePaging, which submits lists to it and whose
            // layout-manager step returns early without one.
            adapter = new MediaRVAdapter(null, null, MediaRVAdapter.Type.MATCH_CENTRE, false);
            recyclerView.setAdapter(adapter);
            configurePaging();
            mediaListTitle.setText(mediaGroups.get(0).heading);
        } else {
            noMediaText.setText(context.getResources().getString(R.string.no_prev_media));
            noMediaText.setVisibility(VISIBLE);
        }


        if (Config.isTabletApp) {
            float height = getResources().getDimension(R.dimen.media_item_small_height);
            float margin_one_side_w = UiUtils.pixelsFromDips(2, context);
            float margin_one_side_h = UiUtils.pixelsFromDips(2, context);
            double rows = Math.ceil(itemCount / tabletColumns);
        } else {
            // Each row is the small item height plus 4 dp on each side, multiplied by the item
            // count. For example, 100 px items on a 2x screen give 100 + 8 + 8 = 116 px per row,
            // so three items give 348 px.
            appropriateMediaRecyclerRowHeight = (int) ((getResources().getDimension(R.dimen.media_item_small_height) + UiUtils.pixelsFromDips(4, context) + UiUtils.pixelsFromDips(4, context)) * itemCount);


            ViewGroup.LayoutParams keyStatsRecyclerParams = recyclerView.getLayoutParams();
            keyStatsRecyclerParams.height = appropriateMediaRecyclerRowHeight;
            recyclerView.setLayoutParams(keyStatsRecyclerParams);
        }

        super.invalidate();
    }

    //region Paging

    private void configurePaging() {
        // Pages of 20 rows with placeholders off, so the list only holds rows that have already
        // loaded.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build();
        // Rows come from the first, and only, group.
        FixedMediaDataSourceFactory factory = new FixedMediaDataSourceFactory(false, null, MediaRVAdapter.Type.MATCH_CENTRE, mediaGroups.get(0));
        mediaRows = new LivePagedListBuilder<>(factory, config).build();
        // Observing with the owner ties delivery to its lifecycle; each emitted list replaces the
        // adapter's contents.
        mediaRows.observe(owner, new Observer<PagedList<MediaRow>>() {
            @Override
            public void onChanged(final PagedList<MediaRow> mediaRows) {
                if (GameMediaListView.this.mediaRows != null) {
                    Log.d("NewPaging", "Onchanged");
                    adapter.submitList(mediaRows);

                    // The data source is read from the LiveData's current value. When it is not a
                    // MediaDataSourceInterface the adapter gets none, and related lists stop
                    // working, as the warning says.
                    if (GameMediaListView.this.mediaRows.getValue() != null && GameMediaListView.this.mediaRows.getValue().getDataSource() instanceof MediaDataSourceInterface) {
                        adapter.setDataSourceInterface((MediaDataSourceInterface) GameMediaListView.this.mediaRows.getValue().getDataSource());
                    } else {
                        Log.w("NewPaging", "Couldn't set datasource. Related lists will not work");
                    }

                }
            }
        });

        configureLayoutManager(recyclerView);
    }

    /**
     * Installs a layout manager once: a grid with tabletColumns columns on tablets, otherwise a
     * vertical list. It returns early without an adapter or when a manager is already set, so
     * repeated calls keep the first manager.
     */
    private void configureLayoutManager(final RecyclerView rv) {
        if (adapter == null) {
            Log.e("NewPaging", "You must setup the adapter before setting the layout manager");
            return;
        }

        if (rv.getLayoutManager() != null) {
            Log.w("NewPaging", "Layout manager already set. Returning");
            return;
        }

        Log.d("NewPaging", "Configuring layout manager");
        if (Config.isTabletApp) {
            Log.d("MEDIA_LIST", "populate() called");
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, (int) tabletColumns);
            rv.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rv.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Call this when the view is discarded; it removes every observer the owner has on mediaRows.
     * Without an owner it only logs an error.
     */
    public void cleanup() {
        if (owner == null) {
            Log.e(GameMediaListView.class.getSimpleName(), "An instance of " + GameMediaListView.class.getSimpleName() + " exists without a lifecycleowner! Expect memory leaks. Fix this!");
        } else if (mediaRows != null) {
            mediaRows.removeObservers(owner);
        }
    }
    //endregion


    public void setProperties(MediaGroup mediaGroup, LifecycleOwner owner) {
        // A null group leaves the list empty, so populate shows the no-media message.
        mediaGroups = new ArrayList<>();
        if (mediaGroup != null) {
            mediaGroups.add(mediaGroup);
        }
        // The owner must be stored before populate, because configurePaging observes with it.
        this.owner = owner;
        populate();
    }

    @Override
    public void removeView(View v) {
        super.removeView(v);
    }
}
