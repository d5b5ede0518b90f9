/*
 * Builds a split statistics table. A fixed primary table holds header columns 0 through primary +
 * 1, and a horizontally scrolling data table holds the rest; each body table is paired with a
 * header-only table. The constructor only binds views and links the two scroll views, so
 * populateData must run before anything is shown. populateData copies descriptions from the header
 * into every row, splits the header into the two column sets and gives each body table and its
 * header table the same column weights. It then attaches adapters whose offset maps their column 0
 * back into the full row, so each row must follow the header's column order.
 */
package com.belravel.nrl.live.statistics.table;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.syncscroll.CustomizedHorizontalScrollView;
import com.belravel.common.android.ui.syncscroll.ScrollListener;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.nrl.live.statistics.table.adapter.StatsGroupTableAdapter;
import com.belravel.nrl.live.statistics.table.adapter.TableHeaderAdapter;

import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.listeners.TableHeaderClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stats table contains two sets of tables, one for teams(primary), another to
 * display player(data) stats.(two tables for each --just a split for header in sync scroll view.)
 *
 */

public class StatsTable<T extends StatsGroups> {

    /**
     * Primary-header column indexes that populateData always centres, whatever stat types the
     * header actually holds there.
     */
    private static final int POSITION_COLUMN = 0;
    private static final int LOGO_COLUMN = 1;
    @BindView(R.id.primary_table)
    TableView<T> primaryTable;
    @BindView(R.id.data_table)
    TableView<T> dataTable;
    @BindView(R.id.primary_header_table)
    TableView<T> primaryHeaderTable;
    @BindView(R.id.data_header_table)
    TableView<T> dataHeaderTable;
    @BindView(R.id.header_scroll_view)
    CustomizedHorizontalScrollView headerScrollView;
    @BindView(R.id.data_scroll_view)
    CustomizedHorizontalScrollView dataScrollView;
    /**
     * Layout for each non-SB header cell in both header tables; the adapters receive it inside
     * populateData, so setStatsHeaderCell only takes effect if called before that.
     */
    private int mStatsHeaderCell = R.layout.stats_header_cell;
    private final Context mContext;
    private final ViewGroup mParentView;

    private boolean isScrollable;
    private TableHeaderClickListener tableHeaderClickListener;
    /**
     * Header index of the primary column, taken from header.primary on each populateData; the
     * primary tables span indexes 0 to this value + 1.
     */
    private int mPrimaryColumn;

    public StatsTable(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        // Binding must come first, because it fills the @BindView fields that the scroll listeners
        // below use.
        ButterKnife.bind(StatsTable.this, parentView);

        // Copies header scrolling onto the data area so header cells stay above their columns; the
        // listener on dataScrollView does the reverse, so either side can drive.
        headerScrollView.setScrollListener(new ScrollListener() {
            @Override
            public void onScrollChanged(View view, int x, int y, int oldX, int oldY) {
                dataScrollView.scrollTo(x, y);
            }
        });

        dataScrollView.setScrollListener(new ScrollListener() {
            @Override
            public void onScrollChanged(View view, int x, int y, int oldX, int oldY) {
                headerScrollView.scrollTo(x, y);
            }
        });
    }

    /**
     * Same as the three-argument form, with no header click listener.
     */
    public void populateData(final StatsGroup header, ArrayList<T> data) {
        populateData(header, data, null);
    }

    public void populateData(final StatsGroup header, ArrayList<T> data, TableHeaderClickListener tableHeaderClickListener) {
        // Stored first, because getPrimaryColumn drives every range and offset below.
        mPrimaryColumn = header.primary;
        this.tableHeaderClickListener = tableHeaderClickListener;
        // Setting plural short and singlar long descriptions for each SortStat
        for (StatsGroups statsGroup : data) {
            for (StatsGroup sortsStats : statsGroup) {
                // i restarts for each group, so the k-th stat of every group takes its
                // descriptions from the k-th header entry; a group must not hold more stats than
                // the header.
                int i = 0;
                for (SortStat sortStat : sortsStats) {
                    SortStat clientSideSortStat = header.get(i);
                    sortStat.pluralDesc = clientSideSortStat.pluralDesc;
                    sortStat.singluarDesc = clientSideSortStat.singluarDesc;
                    i++;
                }
            }
        }

        List<TableHeaderAdapter.TableHeaderItem> primaryHeaders = new ArrayList<>();
        // Primary part is header indexes 0 to primary + 1; with primary = 2 that is subList(0, 4),
        // four columns, and the data table starts at header index 4.
        for (SortStat sortStat : header.subList(0, getPrimaryColumn() + 2)) {
            primaryHeaders.add(new TableHeaderAdapter.TableHeaderItem(sortStat.value, sortStat.pluralDesc, sortStat.width, sortStat.type));
        }

        primaryTable.setColumnCount(primaryHeaders.size());
        primaryHeaderTable.setColumnCount(primaryHeaders.size());
        TableHeaderAdapter headerAdapter = new TableHeaderAdapter(mContext, mStatsHeaderCell, primaryHeaders.toArray(new TableHeaderAdapter.TableHeaderItem[primaryHeaders.size()]));
        headerAdapter.setAlignColumn(POSITION_COLUMN, Gravity.CENTER); // Align position column
        headerAdapter.setAlignColumn(LOGO_COLUMN, Gravity.CENTER); // Align logo column
        primaryHeaderTable.setHeaderAdapter(headerAdapter);
        primaryHeaderTable.addHeaderClickListener(tableHeaderClickListener);
        StatsGroupTableAdapter<T> primaryTableViewAdapter = createPrimaryTableAdapter(mContext, data);
        // The primary table's offset is 0, so the column index used for alignment here equals the
        // header index.
        primaryTableViewAdapter.setAlignColumn(getPrimaryColumn(), Gravity.START); // Align primary column
        primaryTableViewAdapter.setOffset(0);

        // Each column gets the same weight in the body table and the header table so their cells
        // line up; LOGO and POSITION use their resource weights, and every other primary column
        // uses teamname_weight.
        for (int i = 0; i < primaryHeaders.size(); i++) {
            TableHeaderAdapter.TableHeaderItem tableHeaderItem = primaryHeaders.get(i);
            if (tableHeaderItem.type == SortStat.Type.LOGO) {
                primaryTable.setColumnWeight(i, mContext.getResources().getInteger(R.integer.logo_weight));
                primaryHeaderTable.setColumnWeight(i, mContext.getResources().getInteger(R.integer.logo_weight));
            } else if (tableHeaderItem.type == SortStat.Type.POSITION) {
                primaryTable.setColumnWeight(i, mContext.getResources().getInteger(R.integer.position_weight));
                primaryHeaderTable.setColumnWeight(i, mContext.getResources().getInteger(R.integer.position_weight));
            } else {
                primaryTable.setColumnWeight(i, mContext.getResources().getInteger(R.integer.teamname_weight));
                primaryHeaderTable.setColumnWeight(i, mContext.getResources().getInteger(R.integer.teamname_weight));
            }
        }

        primaryTable.setDataAdapter(primaryTableViewAdapter);

        List<TableHeaderAdapter.TableHeaderItem> secondaryHeaders = new ArrayList<>();
        // Data part takes every remaining header entry; if primary + 2 equals header.size(), the
        // list is empty and both data tables get zero columns.
        for (SortStat sortStat : header.subList(getPrimaryColumn() + 2, header.size())) {
            secondaryHeaders.add(new TableHeaderAdapter.TableHeaderItem(sortStat.value, sortStat.pluralDesc, sortStat.width, sortStat.type));
        }
        TableHeaderAdapter secondHeaderAdapter = new TableHeaderAdapter(mContext, mStatsHeaderCell, secondaryHeaders.toArray(new TableHeaderAdapter.TableHeaderItem[secondaryHeaders.size()]));
        dataHeaderTable.setHeaderAdapter(secondHeaderAdapter);

        StatsGroupTableAdapter<T> dataTableViewAdapter = createDataTableAdapter(mContext, data);
        // The offset makes data-table column i read row stat i + primary + 2, matching the split
        // above.
        dataTableViewAdapter.setOffset(getPrimaryColumn() + 2);

        // Setting headerClickListener for data table
        dataHeaderTable.addHeaderClickListener(tableHeaderClickListener);

        dataHeaderTable.setColumnCount(secondaryHeaders.size());
        dataTable.setColumnCount(secondaryHeaders.size());

        // SB columns get 3 whatever their width; otherwise width L gives 4 and M gives 3, ignoring
        // case, and any other width, null included, gives 2.
        for (int i = 0; i < secondaryHeaders.size(); i++) {
            TableHeaderAdapter.TableHeaderItem tableHeaderItem = secondaryHeaders.get(i);
            if (tableHeaderItem.type == SortStat.Type.SB) {
                dataTable.setColumnWeight(i, 3);
                dataHeaderTable.setColumnWeight(i, 3);
            } else if ("L".equalsIgnoreCase(tableHeaderItem.width)) {
                dataTable.setColumnWeight(i, 4);
                dataHeaderTable.setColumnWeight(i, 4);
            } else if ("M".equalsIgnoreCase(tableHeaderItem.width)) {
                dataTable.setColumnWeight(i, 3);
                dataHeaderTable.setColumnWeight(i, 3);
            } else {
                dataTable.setColumnWeight(i, 2);
                dataHeaderTable.setColumnWeight(i, 2);
            }
        }
        dataTable.setDataAdapter(dataTableViewAdapter);
    }

    /**
     * Overridable factories for the two body adapters; the base versions ignore the passed
     * context, use getContext() instead and wrap the same row list.
     */
    public StatsGroupTableAdapter<T> createPrimaryTableAdapter(Context context, List<T> data) {
        return new StatsGroupTableAdapter<>(StatsTable.this.getContext(), data);
    }

    public StatsGroupTableAdapter<T> createDataTableAdapter(Context context, List<T> data) {
        return new StatsGroupTableAdapter<>(StatsTable.this.getContext(), data);
    }

    /**
     * Sets the parent view's height to the summed height of every primary-table row plus header
     * cell 0. Each row view is built fresh and measured with UNSPECIFIED. For example, 16 rows of
     * 40 px and a 48 px header give 688 px. It needs a data adapter, so call it after
     * populateData.
     */
    protected void setHeightBasedOnItems() {

        ListAdapter listAdapter = primaryTable.getDataAdapter();
        int numberOfItems = listAdapter.getCount();

        // Get total height of all items.
        int totalItemsHeight = 0;
        for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
            View item = listAdapter.getView(itemPos, null, primaryTable);

            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalItemsHeight += item.getMeasuredHeight();
        }

        View tableHead = primaryTable.getHeaderAdapter().getHeaderView(0, primaryTable);
        tableHead.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = totalItemsHeight + tableHead.getMeasuredHeight();
        // Set list height.
        ViewGroup.LayoutParams params = mParentView.getLayoutParams();
        params.height = height;
        mParentView.setLayoutParams(params);
        mParentView.requestLayout();
    }

    public void setScrollable(boolean scrollable) {
        this.isScrollable = scrollable;
    }

    protected Context getContext() {
        return mContext;
    }

    protected int getPrimaryColumn() {
        return mPrimaryColumn;
    }


    public void setStatsHeaderCell(int statsHeaderCell) {
        mStatsHeaderCell = statsHeaderCell;
    }

    /**
     * Color.parseColor reads forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for text it cannot parse.
     */
    public void setPrimaryTableHeaderBackgroundColor(String colorValue) {
        primaryHeaderTable.setHeaderBackgroundColor(Color.parseColor(colorValue));
    }

    public void setDataTableHeaderBackgroundColor(String colorValue) {
        dataHeaderTable.setHeaderBackgroundColor(Color.parseColor(colorValue));
    }

    /**
     * The int overloads take a colour that is already resolved, with no parsing.
     */
    public void setPrimaryTableHeaderBackgroundColor(@ColorInt int color) {
        primaryHeaderTable.setHeaderBackgroundColor(color);
    }

    public void setDataTableHeaderBackgroundColor(@ColorInt int color) {
        dataHeaderTable.setHeaderBackgroundColor(color);
    }


}
