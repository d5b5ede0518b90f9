/*
 * Builds a two-pane stats table: a left frame for each row's leading columns and a right frame for
 * the rest, each with a header row followed by one row per item. setData stores the section, rows
 * and sort settings, then rebuilds both frames through populate, sorting a copy of the rows by one
 * column's rank when the table is sortable. setStandingsData builds the same layout for standings,
 * with sorting off, a fixed left-pane width and optional divider lines. Row and header clicks go
 * to listeners set from outside. Other clicked views tagged with an Integer column re-sort a
 * sortable table.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.SizeReportingView;
import com.belravel.common.android.ui.tablet.StatsGroupHeaderRow;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.nrl.live.ladder.data.Standing;
import com.belravel.nrl.live.garremex.data.GamePlayerPlayer;
import com.belravel.nrl.live.statistics.league.data.StatisticsPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StatsGroupView extends FrameLayout implements View.OnClickListener, SizeReportingView.SizeReportListener {

    private View root;
    private LinearLayout primaryFrame;
    private LinearLayout statsFrame;
    private HorizontalScrollView scrollView;
    private StatsGroups section;
    private ArrayList<Standing> standingRows;
    /**
     * Holds the inverse of the asen flag passed to setData until sort flips it. sort also flips it
     * each time the already-selected column is chosen again.
     */
    private boolean ascending;
    private boolean isSortable;
    private boolean clickableRows;
    /**
     * -1 means no sorted column. setData only replaces it while it is -1, so a column chosen
     * earlier survives later setData calls; a non-sortable setData resets it to -1.
     */
    private int selectedColumn = -1;
    /**
     * Last column index shown in the left pane for standings. For item rows the left pane ends at
     * this column or at logoColumn, as worked out in populateRows.
     */
    private int primaryColumn = -1;
    /**
     * Stays -1 until setData receives a primaryColumn other than -1. Once set, non-player-card
     * rows end their left pane here instead of at primaryColumn.
     */
    private int logoColumn = -1;
    private int primaryFrameWidth;
    /**
     * Conference rank after whose row populateStandingsRows inserts a divider in both panes.
     */
    private int divider_row = -1;

    private static final String BUTTON_LABEL_PASS = "PASS";
    private static final String BUTTON_LABEL_REC = "REC";
    private static final String BUTTON_LABEL_RUSH = "RUSH";

    private View.OnClickListener listener;
    private View.OnClickListener headerClicklistener;
    private StatsGroupStatRow.StatType type;
    private ArrayList<? extends StatsGroups> childRows;
    private Context context;

    public StatsGroupView(Context context) {
        this(context, null);
    }

    public StatsGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    /**
     * The layout is inflated unattached and added as this view's child. The frames and scroll view
     * are then looked up inside it.
     */
    private void init(Context context) {
        root = inflate(context, R.layout.stats_group_stat_view, null);
        super.addView(root);

        scrollView = (HorizontalScrollView) root.findViewById(R.id.scroll_view);
        primaryFrame = (LinearLayout) root.findViewById(R.id.primary_frame);
        statsFrame = (LinearLayout) root.findViewById(R.id.stats_frame);
    }

    public void setRowClickListener(View.OnClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setHeaderClickListener(View.OnClickListener headerClicklistener) {
        this.headerClicklistener = headerClicklistener;
    }

    private int report_count = 0;
    /**
     * Both frames are cleared first so a rebuild replaces the old rows instead of appending to
     * them. With no section or rows nothing is touched, and the previous table stays.
     */
    private void populate(ArrayList<? extends StatsGroups> rows) {
        if(section == null || rows == null) return;
        primaryFrame.removeAllViews();
        statsFrame.removeAllViews();
        report_count = 0;
        populateRows(section, rows);
        root.setVisibility(VISIBLE);
    }

    /**
     * Same clear-and-rebuild as populate, fed from the stored standings rows.
     */
    private void populateStandings() {
        if(section == null || standingRows == null) return;
        primaryFrame.removeAllViews();
        statsFrame.removeAllViews();

        populateStandingsRows(section, standingRows, clickableRows, divider_row);
        root.setVisibility(VISIBLE);
    }

    /**
     * Defaults to clickable, sortable rows.
     */
    public void setData(StatsGroupStatRow.StatType type, StatsGroups section ,ArrayList<? extends StatsGroups> childRows){
        setData(type, section, childRows, true, true);
    }

    public void setData(StatsGroupStatRow.StatType type, StatsGroups section, ArrayList<? extends StatsGroups> childRows, boolean clickable, boolean isSortable){
        // Starts the sort on the section's primary column in ascending order.
        setData(type, section, childRows, clickable, isSortable, section.getPrimaryColumn(), true);
    }

    public void setData(StatsGroupStatRow.StatType type, StatsGroups section, ArrayList<? extends StatsGroups> childRows, boolean clickable, boolean isSortable, int selectedColumn, boolean asen){
        // Passing -1 as primaryColumn leaves logoColumn as it was.
        setData(type, section, childRows, clickable, isSortable, selectedColumn, asen, -1);
    }

    public void setData(StatsGroupStatRow.StatType type, StatsGroups section, ArrayList<? extends StatsGroups> childRows, boolean clickable, boolean isSortable, int selectedColumn, boolean asen, int primaryColumn){
        this.section = section;
        this.childRows = childRows;
        // Stored inverted because the sort call below always passes the selected column, which
        // sort treats as a repeat and flips. With asen true, ascending becomes false here, sort
        // turns it back to true and returns sortAscending, so the first render follows asen.
        this.ascending = !asen;
        this.isSortable = isSortable;
        this.clickableRows = clickable;
        this.type = type;
        // The left-pane column always comes from the section. The primaryColumn argument only
        // feeds logoColumn.
        this.primaryColumn = this.section.getPrimaryColumn();
        if(primaryColumn != -1) this.logoColumn = primaryColumn;
        if(this.isSortable && this.selectedColumn == -1){
            this.selectedColumn = selectedColumn;
        }
        else if(!this.isSortable) {
            this.selectedColumn = -1;
        }
        // Sortable tables render a sorted copy of childRows; the others render childRows in their
        // given order.
        if(this.isSortable) populate(sort(this.selectedColumn));
        else populate(this.childRows);
    }

    public void setStandingsData(StatsGroups section, ArrayList<Standing> standingRows, int primaryColumn, int primaryFrameWidth, boolean selectionEnabled, int dividerRow){
        this.section = section;
        this.standingRows = standingRows;
        this.clickableRows = selectionEnabled;
        this.divider_row = dividerRow;
        this.primaryFrameWidth = primaryFrameWidth;
        // Fixes the left pane at primaryFrameWidth pixels, with its height wrapping its rows.
        primaryFrame.setLayoutParams(new LinearLayout.LayoutParams(primaryFrameWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.primaryColumn = primaryColumn;
        // Sorting is turned off and any selection is cleared, so standings keep the order of
        // standingRows.
        this.selectedColumn = -1;
        this.isSortable = false;
        populateStandings();
    }

    private void populateRows(StatsGroups section, ArrayList<? extends StatsGroups> rows) {

        // Header labels are the section's first group, and each item row reads its own first
        // group. Every row must have an entry at primaryColumn.
        StatsGroup headingLabels = section.get(0);

        // colCount is the number of columns in the left pane. With primaryColumn 1 on a
        // player-card header, colCount is 2: columns 0-1 go left and 2 onward go right. Otherwise,
        // with logoColumn 3, colCount is 4.
        int colCount = -1;
        if(!headingLabels.isEmpty() && headingLabels.get(primaryColumn).type == SortStat.Type.PLAYER_CARD)
            colCount = primaryColumn + 1;
        else if(logoColumn != -1) colCount = logoColumn + 1;
        else colCount = primaryColumn + 1;

        StatsGroupHeaderRow hr = new StatsGroupHeaderRow(context);
        // The left header spans columns 0 to colCount-1 under the section heading; the right
        // header spans colCount to the last label.
        hr.populateRow(type, headingLabels, 0, colCount - 1 , primaryColumn, clickableRows, selectedColumn, ascending, headerClicklistener, StatsGroupView.this, section.heading, true);
        StatsGroupHeaderRow shr = new StatsGroupHeaderRow(context);
        shr.populateRow(type, headingLabels, colCount, headingLabels.size() - 1, primaryColumn, clickableRows, selectedColumn, ascending, headerClicklistener, StatsGroupView.this, "PLAYERS", true);


        primaryFrame.addView(hr);
        statsFrame.addView(shr);

        for(StatsGroups e : rows) {

            StatsGroup c = e.get(0);

            StatsGroupStatRow pr = new StatsGroupStatRow(this.context);
            if(clickableRows) pr.setOnClickListener(this);
            // Per row, the left pane ends at cc and the right pane starts at cc+1. cc is the
            // primary column for player cards, else logoColumn when set, else primaryColumn.
            SortStat image = c.get(primaryColumn);
            int cc = -1;
            if(image.type == SortStat.Type.PLAYER_CARD) {
                cc = primaryColumn;

                // Copies the item's image URL onto its primary-column stat before the left row is
                // populated from that stat.
                if(e instanceof StatisticsPlayer)
                    ((SortStat) c.get(cc)).url = ((StatisticsPlayer) e).imageUrl;

                if(e instanceof GamePlayerPlayer) {

                    GamePlayerPlayer p = (GamePlayerPlayer)e;

                    Log.d("check_image", "populateRows() called with: section = [" + p.imageUrl + "]");

                    ((SortStat) c.get(cc)).url = p.imageUrl;
                }
            }
            else cc = logoColumn != -1 ? logoColumn : primaryColumn;

            pr.populateRow(type, c, 0, cc, primaryColumn, clickableRows, selectedColumn, ascending, StatsGroupView.this, true);
            StatsGroupStatRow sr = new StatsGroupStatRow(this.context);
            if(clickableRows) sr.setOnClickListener(StatsGroupView.this);
            sr.populateRow(type, c, cc + 1, c.size() - 1, primaryColumn, clickableRows, selectedColumn, ascending, StatsGroupView.this, true);

            if(e instanceof StatisticsPlayer) {

                // Fall back to the team id when the player has no usable id
                String id = ((StatisticsPlayer) e).id;
                if(id == null || "".equals(id) || "0".equals(id)) id = ((StatisticsPlayer) e).teamId;

                // Both halves carry the same StatRow, so a listener reading either view's tag gets
                // the id and both row views. Rows of other item types get no tag.
                StatRow pair = new StatRow(pr, sr, id);
                pr.setTag(pair);
                sr.setTag(pair);

            }
            else if(e instanceof GamePlayerPlayer) {

                String id = ((GamePlayerPlayer) e).id;

                StatRow pair = new StatRow(pr, sr, id);
                pr.setTag(pair);
                sr.setTag(pair);
            }

            primaryFrame.addView(pr);
            statsFrame.addView(sr);

            if(image.type == SortStat.Type.PLAYER_CARD) {
                // Both halves get the same fixed height so the two panes stay aligned line for
                // line.
                pr.getLayoutParams().height = pr.getResources().getDimensionPixelSize(R.dimen.player_card_row_height);
                sr.getLayoutParams().height = sr.getResources().getDimensionPixelSize(R.dimen.player_card_row_height);
            }

        }

    }

    /**
     * Links the left and right halves of one table row with an identifier; the same instance is
     * set as the tag on both views.
     */
    public static class StatRow {
        public StatRow(View left, View right, String s) {
            this.left = left;
            this.right = right;
            this.tag = s;
        }

        public View left;
        public View right;
        public String tag;
    }

    /**
     * The left pane holds columns 0 to primaryColumn and the right pane holds the rest. The
     * conference rank is passed only to the left row, with 0 for the right.
     */
    private void populateStandingsRows(StatsGroups section, ArrayList<Standing> rows, boolean selectionEnabled, int dividerRow) {

        StatsGroup headingLabels = section.get(0);

        StatsGroupHeaderRow hr = new StatsGroupHeaderRow(context);
        hr.populateStandingsRow(headingLabels, 0, primaryColumn , primaryColumn , selectionEnabled, selectedColumn, ascending);
        StatsGroupHeaderRow shr = new StatsGroupHeaderRow(context);
        shr.populateStandingsRow(headingLabels, primaryColumn + 1, headingLabels.size() - 1, primaryColumn, selectionEnabled, selectedColumn, ascending);

        primaryFrame.addView(hr);
        statsFrame.addView(shr);

        for(int i = 0; i < rows.size(); i++) {

            Standing s = rows.get(i);
            StatsGroup c = s.get(0);

            StatsGroupStatRow pr = new StatsGroupStatRow(this.context);
            pr.populateStandingsRow(c, 0, primaryColumn , primaryColumn , s.is_client_team, selectionEnabled, selectedColumn, ascending, s.conf_rank);
            if(selectionEnabled) pr.setOnClickListener(this);

            StatsGroupStatRow sr = new StatsGroupStatRow(this.context);
            sr.populateStandingsRow(c, primaryColumn + 1, c.size() - 1, primaryColumn, s.is_client_team, selectionEnabled, selectedColumn, ascending, 0);
            if(selectionEnabled) sr.setOnClickListener(this);


            // Standings rows are tagged with the team's tri value, whereas item rows use a player
            // or team id.
            StatRow pair = new StatRow(pr, sr, s.tri);
            pr.setTag(pair);
            sr.setTag(pair);

            primaryFrame.addView(pr);
            statsFrame.addView(sr);

            // The divider is inflated into both frames so the rows below stay aligned. It follows
            // the row whose conf_rank equals dividerRow or any row flagged show_divider.
            if(s.conf_rank == dividerRow || s.show_divider) {
                inflate(context, R.layout.stats_group_divider_row, primaryFrame);
                inflate(context, R.layout.stats_group_divider_row, statsFrame);
            }

        }

    }

    /**
     * Only changes whether rows built by the next rebuild respond to clicks. super is not called,
     * so this view's own clickable state stays as it is.
     */
    @Override
    public void setClickable(boolean clickable) {
        clickableRows = clickable;
    }

    @Override
    public void onClick(View v) {

        // Row views go to the row listener and header rows to the header listener. Any other view
        // whose tag is an Integer is taken as a column index and re-sorts the table when sortable.
        Object tag = v.getTag();
        if(v instanceof StatsGroupStatRow) {
            if(listener != null) listener.onClick(v);
        }
        else if(v instanceof StatsGroupHeaderRow) {
            if(headerClicklistener != null) headerClicklistener.onClick(v);
        } else if(tag instanceof Integer && isSortable) populate(sort((Integer)tag));

    }

    /**
     * Choosing the selected column again flips the direction; a new column becomes selected and
     * keeps the current direction. Example: sorted ascending on column 2, a click on 2 gives
     * descending, then a click on 4 sorts column 4 descending.
     */
    private ArrayList<? extends StatsGroups> sort(int newSelectedColumn) {
        if(newSelectedColumn == selectedColumn){
            if(ascending){
                ascending = false;
                return sortDescending(newSelectedColumn);
            }
            else {
                ascending = true;
                return sortAscending(newSelectedColumn);
            }
        } else {
            selectedColumn = newSelectedColumn;
            if(ascending){
                return sortAscending(newSelectedColumn);
            }
            else {
                return sortDescending(newSelectedColumn);
            }
        }
    }

    /**
     * Sorts a shallow copy of childRows, leaving its order untouched, by comparing the rank of the
     * given column in each row's current group.
     */
    private ArrayList<? extends StatsGroups>  sortAscending(final int column){
        ArrayList<? extends StatsGroups> sorted = (ArrayList<? extends StatsGroups>) childRows.clone();
        Collections.sort(sorted, new Comparator<StatsGroups>() {
            @Override
            public int compare(StatsGroups o, StatsGroups t1) {
                SortStat stat1;
                SortStat stat2;
                stat1 = o.getCurrentGroup().get(column);
                stat2 = t1.getCurrentGroup().get(column);
                return stat1.rank.compareTo(stat2.rank);
            }
        });
        return sorted;
    }

    private ArrayList<? extends StatsGroups> sortDescending(final int column){
        ArrayList<? extends StatsGroups> sorted = (ArrayList<? extends StatsGroups>) childRows.clone();
        // Same comparison as sortAscending, reversed.
        Collections.sort(sorted, Collections.reverseOrder(new Comparator<StatsGroups>() {
            @Override
            public int compare(StatsGroups o, StatsGroups t1) {
                SortStat stat1;
                SortStat stat2;
                stat1 = o.getCurrentGroup().get(column);
                stat2 = t1.getCurrentGroup().get(column);
                return stat1.rank.compareTo(stat2.rank);
            }
        }));
        return sorted;
    }

    @Override
    public void onSizeReported(int width, int height, int oldWidth, int oldHeight) {
    }

    /**
     * Sets the width of the primaryColumn cell in every header and stat row of the left pane.
     * Divider views fail both instanceof checks and are left alone.
     */
    private void resizePrimaryColumn(int width){
        for (int i = 0; i < primaryFrame.getChildCount(); i++){
            View view = primaryFrame.getChildAt(i);
            if(view instanceof StatsGroupHeaderRow){
                ((SizeReportingView) ((StatsGroupHeaderRow) view).getChildCells().get(primaryColumn)).getLayoutParams().width = width;
            }else if(view instanceof StatsGroupStatRow)
                ((SizeReportingView) ((StatsGroupStatRow) view).getChildCells().get(primaryColumn)).getLayoutParams().width = width;
        }
    }

    /**
     * Does nothing without a scroll view. Otherwise the smooth scroll is posted to run 100 ms
     * later, with x and y captured as finals for the Runnable.
     */
    public void setScrollViewOffset(final int x, final int y){
        if(scrollView != null) {

            Log.d("PLAYER_STAT_SCROLL", "setScrollViewOffset() called with: x = [" + x + "], y = [" + y + "]");

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(x, y);
                }
            }, 100);
        }
    }
}
