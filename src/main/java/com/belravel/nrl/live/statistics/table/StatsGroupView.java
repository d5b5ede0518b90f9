/*
 * Shows a stats table split in two. The anchor part holds columns 0 to primaryColumn in
 * primaryFrame, and the remaining columns go in statsFrame; each row is built as a pair of row
 * views kept in step across both frames. setData fills the table from generic stat groups and can
 * sort them by column, while setStandingsData fills it from standings with rank values and an
 * optional divider row and never sorts. Header taps carrying an Integer column tag re-sort and
 * repopulate through onClick, and taps on data rows go to the listener given to
 * setRowClickListener. Size reports widen the anchor column to the largest reported width once a
 * full round has arrived.
 */
package com.belravel.nrl.live.statistics.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.SizeReportingView;
import com.belravel.common.android.ui.tablet.StatsGroupHeaderRow;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.nrl.live.ladder.data.Standing;
import com.belravel.nrl.live.garremex.data.GamePlayerPlayer;
import com.belravel.nrl.live.statistics.league.data.StatisticsPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StatsGroupView extends FrameLayout implements View.OnClickListener, SizeReportingView.SizeReportListener
{
	
	private static final String BUTTON_LABEL_REC = "REC";
	private static final String BUTTON_LABEL_RUSH = "RUSH";
	private static final String BUTTON_LABEL_PASS = "PASS";
	
	private View root;
	private LinearLayout primaryFrame;
	private LinearLayout statsFrame;
	private Context context;
	/**
	 * Fixed width applied to primaryFrame by the standings path only.
	 */
	private int primaryFrameWidth;
	
	private StatsGroups section;
	/**
	 * Unsorted rows from the last setData. Sorts work on copies, so this order is kept, and its
	 * size sets how many size reports onSizeReported waits for.
	 */
	private ArrayList<? extends StatsGroups> childRows;
	private ArrayList<Standing> standingRows;

	private OnClickListener listener;
	
	private boolean clickableRows;
	private boolean isSortable;
	/**
	 * Column currently sorted by, or -1 when no sort applies. It survives later setData calls, so
	 * while sorting stays enabled a chosen column outlasts a data refresh.
	 */
	private int selectedColumn = -1;
	/**
	 * Last column index shown in the anchor frame; the stats frame starts at primaryColumn + 1.
	 */
	private int primaryColumn = -1;
	/**
	 * Largest width reported so far. It is never reset, so it can only grow across repopulations.
	 */
	private int primaryWidth;
	private boolean ascending;
	private boolean isDivision;
	/**
	 * Conference rank after which the standings path inserts a divider row; -1 until
	 * setStandingsData supplies one.
	 */
	private int divider_row = -1;

	/**
	 * Number of size reports received since the last populate.
	 */
	private int report_count;
	private StatsGroupStatRow.StatType type;
	
    public StatsGroupView(Context context) {
        this(context, false);
    }


    public StatsGroupView(Context context, boolean isDivision) {
        this(context, null, isDivision);
    }


    public StatsGroupView(Context context, AttributeSet attrs, boolean isDivision) {
        this(context, attrs, 0, isDivision);
    }

    public StatsGroupView(Context context, AttributeSet attrs, int defStyle, boolean isDivision) {

        super(context, attrs, defStyle);
        this.context = context;
        this.isDivision = isDivision;
        init(context);

    }
    
    private void init(Context c)
    {
    	// The layout is inflated without a parent and then added through super.addView, so it
    	// becomes a child of this frame.
    	this.root = inflate(c, R.layout.stats_group_stat_view, null);
    	super.addView(root);
    	
    	this.primaryFrame = (LinearLayout) root.findViewById(R.id.primary_frame);
    	this.statsFrame = (LinearLayout) root.findViewById(R.id.stats_frame);
    	
    }

    public void setRowClickListener(OnClickListener listener){
        this.listener = listener;
    }
    
    
    private void populate(ArrayList<? extends StatsGroups> rows)
    {
        // Returns without touching the views when there is no section or no rows, so the rows
        // already shown stay.
        if(section == null || rows == null){
            DLog.v("FOund null: sec:" + (section == null) + " rows: " + (childRows == null));
            return;
        }

    	//clear any existing stats
    	this.primaryFrame.removeAllViews();
    	this.statsFrame.removeAllViews();
        // Resetting the counter makes onSizeReported wait for a full new round of reports from the
        // rows about to be built.
        this.report_count = 0;

        //populate the views with the current stats
        populateRows(section, rows);

        //show the view
    	this.root.setVisibility(View.VISIBLE);
    	
    }

    private void populateStandings()
    {
        if(section == null || standingRows == null) return;
        this.primaryFrame.removeAllViews();
        this.statsFrame.removeAllViews();
        populateStandingsRows(section, standingRows, clickableRows, divider_row);
        this.root.setVisibility(View.VISIBLE);
    }

    public void setData(StatsGroupStatRow.StatType type, StatsGroups section, ArrayList<? extends StatsGroups> rows){
        // Rows are clickable and not sortable, so they are shown in the order given.
        setData(type, section, rows, true, false);
    }


    public void setData(StatsGroupStatRow.StatType type, StatsGroups section, ArrayList<? extends StatsGroups> standingsGroups,
                        boolean clickableRows, boolean sortable){
        // Uses the section's anchor column as the default sort column, in ascending order.
        setData(type, section, standingsGroups, clickableRows, sortable, section.getPrimaryColumn(), true);
    }

    public void setData(StatsGroupStatRow.StatType type, StatsGroups section, ArrayList<? extends StatsGroups> standingsGroups,
    		boolean clickableRows, boolean sortable, int defaultSortIndex, boolean ascending){
        this.section = section;
        this.childRows = standingsGroups;
        // Stored inverted because sort(selectedColumn) below always receives the current column
        // and so flips the flag. With ascending true, the field becomes false, then sort flips it
        // back to true and sorts ascending. When sorting is off, the header rows receive the
        // inverted value.
        this.ascending = !ascending;
        this.isSortable = sortable;
        this.clickableRows = clickableRows;
        this.type = type;

        // get the anchor column
        this.primaryColumn = section.getPrimaryColumn();

        // if it's defined as sortable...
        if(isSortable){
            // use the default column if none is selected yet
            if(this.selectedColumn == -1) {
                // A column picked by an earlier header tap is kept; defaultSortIndex applies only
                // when no column is selected yet.
                this.selectedColumn = defaultSortIndex;
            }
        }else{
        	// Otherwise, make the column that is sorted by currently be -1
            this.selectedColumn = -1;
        }

        //sort and populate
        ArrayList<? extends StatsGroups> sortedRows = isSortable ? sort(this.selectedColumn) : this.childRows;
        populate(sortedRows);
    }

    public void setStandingsData(StatsGroups section, ArrayList<Standing> standings, int primaryColumnIndex, int fixedWidth, boolean clickableRows,
                                 int divider_row){
        this.section = section;
        this.standingRows = standings;
        this.clickableRows = clickableRows;
        this.divider_row = divider_row;

        // Set the width of the primary (i.e., anchor) column
        this.primaryFrameWidth = fixedWidth;
        // The anchor frame gets the caller's fixed width, and its height wraps its rows.
        LinearLayout.LayoutParams primaryFrameParams = new LinearLayout.LayoutParams(primaryFrameWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        primaryFrame.setLayoutParams(primaryFrameParams);

        // get the anchor column
        this.primaryColumn = primaryColumnIndex;

        // Standings are not sortable
        this.selectedColumn = -1;
        // With selectedColumn -1 and isSortable false, header taps in onClick do not sort.
        this.isSortable = false;

        populateStandings();
    }


    // Populate the rows from a StatsGroup
    private void populateRows(StatsGroups headerStats, ArrayList<? extends StatsGroups> childRows)
    {
    	//grab the properly sorted section from the first match
    	StatsGroup headerRowStats = headerStats.get(0);
    	//populate header row
    	StatsGroupHeaderRow primaryHeaderRow = new StatsGroupHeaderRow(context);
    	primaryHeaderRow.populateRow(type, headerRowStats, 0, primaryColumn, primaryColumn, clickableRows, selectedColumn, ascending, this, this);
    	
    	StatsGroupHeaderRow statsHeaderRow = new StatsGroupHeaderRow(context);
    	// The header is split at primaryColumn. With primaryColumn 1 and six stats, the anchor
    	// header shows columns 0 to 1 and the stats header shows columns 2 to 5.
    	statsHeaderRow.populateRow(type, headerRowStats, primaryColumn+1, headerRowStats.size()-1, primaryColumn, clickableRows, selectedColumn, ascending, this, this);
    	
    	primaryFrame.addView(primaryHeaderRow);
    	statsFrame.addView(statsHeaderRow);

    	//populate data rows
    	for(StatsGroups stats : childRows)
    	{
    		//grab the properly sorted section from the first match
        	StatsGroup rowStats = stats.get(0);
        	// Each item yields two row views with the same column split as the header. Both are
        	// added to their frames in the same order, so row i lines up across the two frames.
        	StatsGroupStatRow primaryStatRow = new StatsGroupStatRow(context);
        	// Only clickable rows send taps to onClick, which passes them on to the row listener.
        	if (clickableRows) {
        		primaryStatRow.setOnClickListener(this);
        	}
    		primaryStatRow.populateRow(type, rowStats, 0, primaryColumn, primaryColumn, clickableRows, selectedColumn, ascending, this);
        	StatsGroupStatRow statsStatRow = new StatsGroupStatRow(context);
        	if (clickableRows) {
        		statsStatRow.setOnClickListener(this);
        	}
        	statsStatRow.populateRow(type, rowStats, primaryColumn+1, rowStats.size()-1, primaryColumn, clickableRows, selectedColumn, ascending, this);

			// Both halves share one StatRow holding both views and the player id, so a tap on
			// either half gives the listener the whole row. Items of other types get no tag.
			if(stats instanceof StatisticsPlayer) {
				StatisticsPlayer player = (StatisticsPlayer) stats;
				String playerID = player.id;
				StatRow statRow = new StatRow(primaryStatRow, statsStatRow, playerID);
				primaryStatRow.setTag(statRow);
				statsStatRow.setTag(statRow);
            }else if(stats instanceof GamePlayerPlayer){
				GamePlayerPlayer player = (GamePlayerPlayer) stats;
				String playerID = player.id;
				StatRow statRow = new StatRow(primaryStatRow, statsStatRow, playerID);
				primaryStatRow.setTag(statRow);
				statsStatRow.setTag(statRow);
			}
        	
        	primaryFrame.addView(primaryStatRow);
        	statsFrame.addView(statsStatRow);
    	}
    }
    
    private void populateStandingsRows(StatsGroups stats, ArrayList<Standing> standings, boolean clickableRows, int divider_row) {

        //grab the properly sorted section from the first match
        StatsGroup headerRowStats = stats.get(0);
        //populate header row
        StatsGroupHeaderRow primaryHeaderRow = new StatsGroupHeaderRow(context);
        primaryHeaderRow.populateStandingsRow(headerRowStats, 0, primaryColumn, primaryColumn, clickableRows, selectedColumn, ascending);

        StatsGroupHeaderRow statsHeaderRow = new StatsGroupHeaderRow(context);
        statsHeaderRow.populateStandingsRow(headerRowStats, primaryColumn+1, headerRowStats.size()-1, primaryColumn, clickableRows, selectedColumn, ascending);

        primaryFrame.addView(primaryHeaderRow);
        statsFrame.addView(statsHeaderRow);

        //populate data rows
        for(int i = 0; i < standings.size(); i++){
            //grab the properly sorted section from the first match
            Standing standing = standings.get(i);
            StatsGroup rowStats = standing.get(0);
            StatsGroupStatRow primaryStatRow = new StatsGroupStatRow(context);
            StatsGroupStatRow statsStatRow = new StatsGroupStatRow(context);
            // Division tables show div_rank, and all others show conf_rank.
            if (!isDivision) {
                primaryStatRow.populateStandingsRow(rowStats, 0, primaryColumn, primaryColumn, standing.is_client_team, clickableRows, selectedColumn, ascending, standing.conf_rank);
                statsStatRow.populateStandingsRow(rowStats, primaryColumn+1, rowStats.size()-1, primaryColumn, standing.is_client_team, clickableRows, selectedColumn, ascending, standing.conf_rank);
            } else {
                primaryStatRow.populateStandingsRow(rowStats, 0, primaryColumn, primaryColumn, standing.is_client_team, clickableRows, selectedColumn, ascending, standing.div_rank);
                statsStatRow.populateStandingsRow(rowStats, primaryColumn+1, rowStats.size()-1, primaryColumn, standing.is_client_team, clickableRows, selectedColumn, ascending, standing.div_rank);
            }


            primaryFrame.addView(primaryStatRow);
            statsFrame.addView(statsStatRow);

            // The divider goes after the row whose conference rank equals divider_row, and only
            // outside division tables. It is inflated into both frames so the two halves stay
            // aligned.
            if (standing.conf_rank == divider_row && !isDivision) {

                inflate(context, R.layout.stats_group_divider_row, primaryFrame);
                inflate(context, R.layout.stats_group_divider_row, statsFrame);
            }
        }
    }
    
    
    @Override
    public void setClickable(boolean clickable)
    {
    	// Only the flag read by the next populate changes. Super is not called, so the view's own
    	// clickable state is untouched and rows already built keep their listeners.
    	this.clickableRows = clickable;
    }
    
    
    @Override
    public void onClick(View v)
    {
        // Taps on views that are neither data rows nor carry an Integer tag are ignored, as are
        // header taps while sorting is off.
        Object tag = v.getTag();

    	// Row views are checked first, so any tapped StatsGroupStatRow goes to the listener
    	// whatever its tag.
    	if (v instanceof StatsGroupStatRow) {
            if (listener != null) listener.onClick(v);
        }
    	else if(tag instanceof Integer && isSortable) {
            //If the header is clicked, sort
    		ArrayList<? extends StatsGroups> sortedRows = sort((Integer)tag);
    		populate(sortedRows);
        }


    }
    
    
    /**
     * Tapping the current column flips the direction, while tapping another column switches to it
     * and keeps the direction. Example: column 3 ascending, tap 3 gives descending, then tap 5
     * gives column 5, still descending.
     */
    private ArrayList<? extends StatsGroups> sort(int columnIndex){
    	//if the new sort index is currently being used set the sort to opposite
    	if(columnIndex == selectedColumn){
    		if(ascending){
    			ascending = false;
    			return sortDescending(columnIndex);
    		}
    		else{
    			ascending = true;
    			return sortAscending(columnIndex);
    		}
    	}
    	else{
    		//this is a different sort index so set the index and use same sort as before
    		selectedColumn = columnIndex;
    		if(ascending)
    			return sortAscending(columnIndex);
    		else
    			return sortDescending(columnIndex);
    	}
    }

    private ArrayList<? extends StatsGroups> sortAscending(final int column){
        // Sorting a clone leaves childRows unchanged, and because Collections.sort is stable, rows
        // with equal ranks keep their childRows order.
        ArrayList<? extends StatsGroups> sorted = (ArrayList<? extends StatsGroups>) childRows.clone();
    	Collections.sort(sorted, 
            new Comparator<StatsGroups>() {
          	    @Override
          	    public int compare(final StatsGroups a, final StatsGroups b) {
                    SortStat match_a = a.getCurrentGroup().get(column);
                    SortStat match_b = b.getCurrentGroup().get(column);
                    // Rows are compared by the rank of the SortStat at this column in each item's
                    // current group, while the displayed values come from get(0).
                    int rank = match_a.rank.compareTo(match_b.rank);
          	        return (rank);
          	    }
		});
    	return sorted;
    }
    private ArrayList<? extends StatsGroups> sortDescending(final int column){
        ArrayList<? extends StatsGroups> sorted = (ArrayList<? extends StatsGroups>) childRows.clone();
    	Collections.sort(sorted,
            Collections.reverseOrder(new Comparator<StatsGroups>() {
          	    @Override
          	    public int compare(final StatsGroups a, final StatsGroups b) {
                    SortStat match_a = a.getCurrentGroup().get(column);
                    SortStat match_b = b.getCurrentGroup().get(column);
                    int rank = match_a.rank.compareTo(match_b.rank);
                    return (rank);
          	    }
		}));
    	return sorted;
    }

	@Override
	public void onSizeReported(int width, int height, int originalWidth, int originalHeight) {

		primaryWidth = Math.max(width, primaryWidth);
        report_count++;

        // Waits for childRows.size() + 1 reports, for example 11 with 10 rows. The count is
        // checked for equality, so the resize runs once per round until populate resets the
        // counter.
        if(report_count == childRows.size() + 1) {
                  resizePrimaryColumn(primaryWidth);
        }
	}

    /**
     * Walks the anchor frame's children and gives the cell at index primaryColumn of every header
     * and data row the same fixed width, filling the row height and centered vertically. Divider
     * rows match neither type and are left as they are.
     */
    private void resizePrimaryColumn(int size){
        for(int i=0; i < primaryFrame.getChildCount(); ++i) {
            View nextChild = primaryFrame.getChildAt(i);
            SizeReportingView match;
            if(nextChild instanceof StatsGroupHeaderRow) {
                match = (SizeReportingView) ((StatsGroupHeaderRow) nextChild).getChildCells().get(primaryColumn);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                match.setLayoutParams(params);
            }
            else if(nextChild instanceof StatsGroupStatRow) {
                match = (SizeReportingView) ((StatsGroupStatRow) nextChild).getChildCells().get(primaryColumn);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                match.setLayoutParams(params);
            }
        }
    }

	/**
	 * Pairs the anchor and stats halves of one data row with the player id; one instance is set as
	 * the tag of both halves.
	 */
	public static class StatRow{
		public View left;
		public View right;
		public String tag;

		public StatRow(View left, View right, String tag){
			this.left = left;
			this.right = right;
			this.tag = tag;
		}
	}
}
