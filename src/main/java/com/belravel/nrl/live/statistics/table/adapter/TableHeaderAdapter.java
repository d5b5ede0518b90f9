/*
 * Builds header cells from an array of header items, with optional gravity per column. SB items
 * get their own layout, hidden when sports betting is disabled and given an empty description. All
 * others use the configured cell layout and its header_text view. An index past the end of the
 * array still yields a blank cell, so the table may ask for more columns than there are items.
 */
package com.belravel.nrl.live.statistics.table.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.nrl.live.account.BelravelAccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stats table header adapter with per-column alignments.
 */

public class TableHeaderAdapter extends de.codecrafters.tableview.TableHeaderAdapter {
    private final int mHeaderCellLayout;
    private TableHeaderItem[] mHeaders;
    private Map<Integer, Integer> mAlignments = new HashMap<>();
    private int logo_col_index;

    public TableHeaderAdapter(Context context, int headerCellLayout, TableHeaderItem... headerItems) {
        super(context);
        mHeaderCellLayout = headerCellLayout;
        mHeaders = headerItems;
    }

    @Override
    public View getHeaderView(int index, ViewGroup parentView) {
        if (index < mHeaders.length && mHeaders[index].type == SortStat.Type.SB) {
            View inflatedView = getLayoutInflater().inflate(R.layout.stats_header_sb_cell, parentView, false);
            if (!BelravelAccountManager.isSportsBetEnabled()) {
                // Hiding sportsbet column header
                inflatedView.setVisibility(View.GONE);
            }
            //Setting empty string to be read for sportsbet cell
            inflatedView.setContentDescription("");
            return inflatedView;
        } else {

            ViewGroup headerCell = (ViewGroup) getLayoutInflater().inflate(mHeaderCellLayout, parentView, false);

            TextView tv = (TextView) headerCell.findViewById(R.id.header_text);
            tv.setTypeface(FontService.RL2Regular(tv.getContext()));
            if (mAlignments.containsKey(index)) {
                tv.setGravity(mAlignments.get(index));
            }

            if (index < mHeaders.length) {
                tv.setText(mHeaders[index].value);
                tv.setContentDescription(mHeaders[index].desc);
            } else {
                tv.setContentDescription("");
            }
            return headerCell;
        }
    }

    public void setAlignColumn(int column, int gravity) {
        mAlignments.put(column, gravity);
    }

    /**
     * Header description built by StatsTable: value is the shown text, desc the content
     * description, width a size code that StatsTable maps to column weights, and type selects SB
     * handling.
     */
    static public class TableHeaderItem {
        public final String value;
        public final String desc;
        public final String width;
        public final SortStat.Type type;
        public int x = 0;
        public int y = 0;

        /**
         * Items built without a type count as TEXT, so they never get the SB layout.
         */
        public TableHeaderItem(String value, String desc, String width) {
            this(value, desc, width, SortStat.Type.TEXT);
        }

        public TableHeaderItem(String value, String desc, String width, SortStat.Type type) {
            this.value = value;
            this.desc = desc;
            this.width = width;
            this.type = type;
        }
    }
}
