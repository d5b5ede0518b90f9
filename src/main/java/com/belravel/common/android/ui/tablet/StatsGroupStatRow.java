package com.belravel.common.android.ui.tablet;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.SizeReportingView;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a stats table: a cell per column of a StatsGroup, from column start to column end.
 * The primary column's cell is a SizeReportingView so the table can give every row's primary cell
 * the same width. Layouts, ids and widths are handed in by the app at start-up (RES_*, CELL_*).
 * The selected (sort) column is shown in bold and the selected colour.
 */
public class StatsGroupStatRow extends LinearLayout {

    /**
     * What the rows of a table stand for; PLAYER_CARD rows show the player's picture in the
     * primary cell.
     */
    public enum StatType {
        PLAYER_CARD,
        NUMBER_POS,
        SEASON,
        TEAM,
        STANDINGS
    }

    /**
     * Gives the logo URL of a team, for LOGO cells.
     */
    public interface LogoResolver {
        String getLogoUrl(String team_id);
    }

    public static int RES_LAYOUT;
    public static int RES_LAYOUT_CELL;
    public static int RES_LAYOUT_CELL_SB;
    public static int RES_LAYOUT_PRIMARY_CELL;
    public static int RES_LAYOUT_PRIMARY_CELL_PLAYER_CARD;

    public static int RES_ID_PLAYER_CARD_POSITION;
    public static int RES_ID_CELL_TEXT_NORMAL;
    public static int RES_ID_CELL_TEXT_BOLD;
    public static int RES_ID_CELL_ICON;

    public static int CELL_WIDTH = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int CELL_WIDTH_SORTA_SMALL = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int CELL_WIDTH_SB = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int CELL_WIDTH_SMALL = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static LogoResolver LOGO_RESOLVER;

    private static int selectedColor = 0xFF000000;

    public static void setSelectedColor(int color) {
        selectedColor = color;
    }

    private final ArrayList<View> childCells = new ArrayList<View>();
    private ViewGroup container;

    public StatsGroupStatRow(Context context) {
        super(context);
        init();
    }

    public StatsGroupStatRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * The cells of the row, by column index from 0: a row that starts at column 3 has nulls at
     * 0 to 2, so get(column) always finds the column's cell.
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

    public void populateRow(StatType type, StatsGroup stats, int start, int end, int primaryColumn,
                            boolean clickable, int selectedColumn, boolean ascending,
                            SizeReportingView.SizeReportListener listener) {
        populateRow(type, stats, start, end, primaryColumn, clickable, selectedColumn, ascending, listener, false);
    }

    /**
     * Builds the cells for columns start to end of stats. With reportSize the primary cell
     * reports its size to listener.
     */
    public void populateRow(StatType type, StatsGroup stats, int start, int end, int primaryColumn,
                            boolean clickable, int selectedColumn, boolean ascending,
                            SizeReportingView.SizeReportListener listener, boolean reportSize) {
        reset(start);
        setClickable(clickable);
        for (int i = start; i <= end && i < stats.size(); i++) {
            SortStat stat = stats.get(i);
            View cell = makeCell(type, stat, i == primaryColumn, i == selectedColumn, false);
            if (cell instanceof SizeReportingView && (reportSize || listener != null)) {
                ((SizeReportingView) cell).setSizeReportListener(listener);
            }
            addCell(cell, stat, i == primaryColumn);
        }
    }

    /**
     * A standings row: the client's own team is highlighted, and a rank above 0 is shown before
     * the primary text.
     */
    public void populateStandingsRow(StatsGroup stats, int start, int end, int primaryColumn,
                                     boolean isClientTeam, boolean selectionEnabled, int selectedColumn,
                                     boolean ascending, int rank) {
        reset(start);
        setClickable(selectionEnabled);
        setSelected(isClientTeam);
        for (int i = start; i <= end && i < stats.size(); i++) {
            SortStat stat = stats.get(i);
            View cell = makeCell(StatType.STANDINGS, stat, i == primaryColumn, i == selectedColumn || isClientTeam, isClientTeam);
            if (i == primaryColumn && rank > 0) {
                TextView text = textOf(cell);
                if (text != null && stat.type != SortStat.Type.LOGO) text.setText(rank + "  " + text.getText());
            }
            addCell(cell, stat, i == primaryColumn);
        }
    }

    private void addCell(View cell, SortStat stat, boolean primary) {
        int width;
        if (primary) width = ViewGroup.LayoutParams.WRAP_CONTENT;
        else width = cellWidth(stat);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(cell, lp);
        childCells.add(cell);
    }

    static int cellWidth(SortStat stat) {
        switch (stat.type) {
            case SB: return CELL_WIDTH_SB;
            case POSITION: return CELL_WIDTH_SMALL;
            case LOGO: return CELL_WIDTH_SORTA_SMALL;
            default: return CELL_WIDTH;
        }
    }

    private View makeCell(StatType type, SortStat stat, boolean primary, boolean selected, boolean highlight) {
        int layout;
        if (primary) {
            layout = (type == StatType.PLAYER_CARD && stat.type == SortStat.Type.PLAYER_CARD && RES_LAYOUT_PRIMARY_CELL_PLAYER_CARD != 0)
                    ? RES_LAYOUT_PRIMARY_CELL_PLAYER_CARD : RES_LAYOUT_PRIMARY_CELL;
        } else {
            layout = (stat.type == SortStat.Type.SB && RES_LAYOUT_CELL_SB != 0) ? RES_LAYOUT_CELL_SB : RES_LAYOUT_CELL;
        }
        View cell;
        if (layout != 0) {
            cell = LayoutInflater.from(getContext()).inflate(layout, container, false);
        } else {
            TextView tv = new TextView(getContext());
            cell = tv;
        }

        TextView normal = RES_ID_CELL_TEXT_NORMAL != 0 ? (TextView) cell.findViewById(RES_ID_CELL_TEXT_NORMAL) : null;
        TextView bold = RES_ID_CELL_TEXT_BOLD != 0 ? (TextView) cell.findViewById(RES_ID_CELL_TEXT_BOLD) : null;
        if (normal == null && bold == null && cell instanceof TextView) normal = (TextView) cell;
        TextView shown = selected && bold != null ? bold : (normal != null ? normal : bold);
        if (normal != null && normal != shown) normal.setVisibility(GONE);
        if (bold != null && bold != shown) bold.setVisibility(GONE);
        if (shown != null) {
            shown.setVisibility(VISIBLE);
            shown.setText(stat.value);
            if (selected) {
                shown.setTextColor(selectedColor);
                if (bold == null) shown.setTypeface(shown.getTypeface(), Typeface.BOLD);
            }
            if (highlight) shown.setTypeface(shown.getTypeface(), Typeface.BOLD);
            String desc = stat.getContentDesc();
            if (desc != null) cell.setContentDescription(desc);
        }

        ImageView icon = RES_ID_CELL_ICON != 0 ? (ImageView) cell.findViewById(RES_ID_CELL_ICON) : null;
        if (icon != null) {
            String url = null;
            if (stat.type == SortStat.Type.LOGO && LOGO_RESOLVER != null) url = LOGO_RESOLVER.getLogoUrl(stat.value);
            else if (stat.type == SortStat.Type.PLAYER_CARD) url = stat.url;
            if (url != null && url.length() > 0) {
                icon.setVisibility(VISIBLE);
                Picasso.get().load(url).into(icon);
                if (stat.type == SortStat.Type.LOGO && shown != null) shown.setVisibility(GONE);
            } else {
                icon.setVisibility(GONE);
            }
        }

        TextView position = RES_ID_PLAYER_CARD_POSITION != 0 ? (TextView) cell.findViewById(RES_ID_PLAYER_CARD_POSITION) : null;
        if (position != null) {
            String pos = stat.singluarDesc;
            position.setText(pos);
            position.setVisibility(pos == null || pos.length() == 0 ? GONE : VISIBLE);
        }
        return cell;
    }

    private TextView textOf(View cell) {
        if (RES_ID_CELL_TEXT_BOLD != 0) {
            View v = cell.findViewById(RES_ID_CELL_TEXT_BOLD);
            if (v instanceof TextView && v.getVisibility() == VISIBLE) return (TextView) v;
        }
        if (RES_ID_CELL_TEXT_NORMAL != 0) {
            View v = cell.findViewById(RES_ID_CELL_TEXT_NORMAL);
            if (v instanceof TextView) return (TextView) v;
        }
        return cell instanceof TextView ? (TextView) cell : null;
    }
}
