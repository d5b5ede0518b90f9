package com.belravel.common.android.ui.tablet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.SizeReportingView;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The heading row of a stats table: a label cell per column, from column start to column end.
 * A sortable cell is tagged with its column index (Integer) and sends clicks to the given
 * listener; the selected column shows an up or down arrow for the sort direction. The primary
 * cell is a SizeReportingView, like the rows' primary cells.
 */
public class StatsGroupHeaderRow extends LinearLayout {

    public static int RES_LAYOUT;
    public static int RES_LAYOUT_CELL;
    public static int RES_LAYOUT_PRIMARY_CELL;

    public static int RES_ID_CELL_TEXT;
    public static int RES_ID_COL_ASC;
    public static int RES_ID_COL_DSC;

    public static int RES_DRAWABLE_SB_CELL_BG;

    public static int CELL_WIDTH = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int CELL_WIDTH_SB = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int CELL_WIDTH_SMALL = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int CELL_WIDTH_SORTA_SMALL = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static StatsGroupStatRow.LogoResolver LOGO_RESOLVER;

    private final ArrayList<View> childCells = new ArrayList<View>();
    private ViewGroup container;

    public StatsGroupHeaderRow(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public StatsGroupHeaderRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The cells by column index from 0 (nulls before the first column of this row).
     */
    public List<View> getChildCells() {
        return childCells;
    }

    private void reset(int start) {
        removeAllViews();
        childCells.clear();
        for (int i = 0; i < start; i++) childCells.add(null);
        container = this;
        if (RES_LAYOUT != 0) {
            View row = LayoutInflater.from(getContext()).inflate(RES_LAYOUT, this, false);
            addView(row);
            if (row instanceof ViewGroup) container = (ViewGroup) row;
        }
    }

    public void populateRow(StatsGroupStatRow.StatType type, StatsGroup labels, int start, int end,
                            int primaryColumn, boolean clickable, int selectedColumn, boolean ascending,
                            View.OnClickListener listener, SizeReportingView.SizeReportListener sizeListener) {
        populateRow(type, labels, start, end, primaryColumn, clickable, selectedColumn, ascending, listener, sizeListener, null, false);
    }

    /**
     * Builds the label cells for columns start to end. With showHeading a non-empty heading
     * replaces the primary column's label (e.g. the section's name over its players).
     */
    public void populateRow(StatsGroupStatRow.StatType type, StatsGroup labels, int start, int end,
                            int primaryColumn, boolean clickable, int selectedColumn, boolean ascending,
                            View.OnClickListener listener, SizeReportingView.SizeReportListener sizeListener,
                            String heading, boolean showHeading) {
        reset(start);
        for (int i = start; i <= end && i < labels.size(); i++) {
            SortStat stat = labels.get(i);
            boolean primary = i == primaryColumn;
            String text = stat.value;
            if (primary && showHeading && heading != null && heading.length() > 0) text = heading;
            View cell = makeCell(stat, text, primary, i == selectedColumn, ascending);
            if (cell instanceof SizeReportingView && sizeListener != null) {
                ((SizeReportingView) cell).setSizeReportListener(sizeListener);
            }
            if (clickable && !primary && listener != null) {
                cell.setTag(Integer.valueOf(i));
                cell.setOnClickListener(listener);
            }
            addCell(cell, stat, primary);
        }
    }

    /**
     * The heading of a standings table. Columns are tagged with their index but only clickable
     * while selectionEnabled.
     */
    public void populateStandingsRow(StatsGroup labels, int start, int end, int primaryColumn,
                                     boolean selectionEnabled, int selectedColumn, boolean ascending) {
        reset(start);
        for (int i = start; i <= end && i < labels.size(); i++) {
            SortStat stat = labels.get(i);
            boolean primary = i == primaryColumn;
            View cell = makeCell(stat, stat.value, primary, i == selectedColumn, ascending);
            cell.setTag(Integer.valueOf(i));
            cell.setClickable(selectionEnabled);
            addCell(cell, stat, primary);
        }
    }

    private void addCell(View cell, SortStat stat, boolean primary) {
        int width;
        if (primary) width = ViewGroup.LayoutParams.WRAP_CONTENT;
        else {
            switch (stat.type) {
                case SB: width = CELL_WIDTH_SB; break;
                case POSITION: width = CELL_WIDTH_SMALL; break;
                case LOGO: width = CELL_WIDTH_SORTA_SMALL; break;
                default: width = CELL_WIDTH;
            }
        }
        container.addView(cell, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        childCells.add(cell);
    }

    private View makeCell(SortStat stat, String text, boolean primary, boolean selected, boolean ascending) {
        int layout = primary && RES_LAYOUT_PRIMARY_CELL != 0 ? RES_LAYOUT_PRIMARY_CELL : RES_LAYOUT_CELL;
        View cell = layout != 0
                ? LayoutInflater.from(getContext()).inflate(layout, container, false)
                : new TextView(getContext());
        TextView label = RES_ID_CELL_TEXT != 0 ? (TextView) cell.findViewById(RES_ID_CELL_TEXT) : null;
        if (label == null && cell instanceof TextView) label = (TextView) cell;
        if (label != null) label.setText(text);
        // Never null: a click on a column reads its description (e.g. to explain the stat).
        String desc = stat.singluarDesc != null && stat.singluarDesc.length() > 0 ? stat.singluarDesc
                : (stat.pluralDesc != null && stat.pluralDesc.length() > 0 ? stat.pluralDesc : (text == null ? "" : text));
        cell.setContentDescription(desc);
        if (stat.type == SortStat.Type.SB && RES_DRAWABLE_SB_CELL_BG != 0) cell.setBackgroundResource(RES_DRAWABLE_SB_CELL_BG);
        View asc = RES_ID_COL_ASC != 0 ? cell.findViewById(RES_ID_COL_ASC) : null;
        View dsc = RES_ID_COL_DSC != 0 ? cell.findViewById(RES_ID_COL_DSC) : null;
        if (asc != null) asc.setVisibility(selected && ascending ? VISIBLE : GONE);
        if (dsc != null) dsc.setVisibility(selected && !ascending ? VISIBLE : GONE);
        cell.setSelected(selected);
        return cell;
    }
}
