/*
 * Supplies one view per cell for tables whose rows are stats groups. Cell i is read from the row's
 * first group at index i plus an offset, so one row list can feed tables that show different
 * column ranges. SB cells use a frame layout that is hidden when sports betting is disabled, and
 * every text view is tagged with its stat type for click handling. Rows get a fixed height, and
 * list-level row selection is off.
 */
package com.belravel.nrl.live.statistics.table.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetia.nrl.R;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.nrl.live.account.BelravelAccountManager;

import de.codecrafters.tableview.TableDataAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsGroupTableAdapter<T extends StatsGroups> extends TableDataAdapter<T> {

    /**
     * Gravity per visible column index, applied before the offset is added.
     */
    protected Map<Integer, Integer> mAlignments = new HashMap<>();
    protected int mOffset = 0;

    public StatsGroupTableAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Nullable
    @Override
    public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {

        T data = getRowData(rowIndex);
        SortStat sortStat = data.get(0).get(mOffset + columnIndex);

        View inflatedView = null;
        FrameLayout layout = null;
        TextView primaryView = null;

        if (sortStat.type == SortStat.Type.SB) {
            layout = (FrameLayout) getLayoutInflater().inflate(R.layout.stats_cell_sb, parentView, false);
            primaryView = (TextView) layout.findViewById(R.id.inner_tv);
            // GONE on both the text view and the frame hides the SB cell and takes it out of
            // layout.
            if (!BelravelAccountManager.isSportsBetEnabled()) {
                primaryView.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
        } else {
            primaryView = (TextView) getLayoutInflater().inflate(R.layout.stats_cell, parentView, false);
        }

        primaryView.setTag(sortStat.type);
        if (mAlignments.containsKey(columnIndex)) {
            primaryView.setGravity(mAlignments.get(columnIndex));
        }
        primaryView.setText(sortStat.value);

        // The content description comes from the same stat; a null description leaves the view's
        // own value in place.
        String desc = data.get(0).get(columnIndex + mOffset).getContentDesc();
        if (desc != null) {
            primaryView.setContentDescription(desc);
        }

        if (sortStat.type == SortStat.Type.SB) {
            inflatedView = layout;
        } else {
            inflatedView = primaryView;
        }

        return inflatedView;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setAlignColumn(int column, int gravity) {
        mAlignments.put(column, gravity);
    }

    @Nullable
    @Override
    public View getView(int rowIndex, @Nullable View convertView, @NonNull ViewGroup parentView) {
        View rowView = super.getView(rowIndex, convertView, parentView);
        // Every row is forced to the standings_row_height dimension and each direct child is
        // stretched to it, so cells with different layouts line up.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowView.getContext().getResources().getDimensionPixelSize(R.dimen.standings_row_height));
        rowView.setLayoutParams(layoutParams);
        if (rowView instanceof ViewGroup) {
            ViewGroup groupView = (ViewGroup) rowView;
            for (int i = 0; i < groupView.getChildCount(); i++) {
                View child = groupView.getChildAt(i);
                ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
                childLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                child.setLayoutParams(childLayoutParams);
            }
        }
        return rowView;
    }

    @Override
    public boolean isEnabled(int i) {
        return false;
    }
}
