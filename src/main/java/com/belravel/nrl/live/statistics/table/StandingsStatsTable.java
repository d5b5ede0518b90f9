/*
 * Configures a two-part standings table on top of the generic stats table. A primary adapter
 * covers the anchored columns, with its first and third columns left-aligned and a vertical
 * divider. A data adapter covers the remaining columns. Both adapters copy the divider index and
 * row click listener from fields when they are created, so those fields must be set before the
 * adapters are built.
 */
package com.belravel.nrl.live.statistics.table;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.symetia.nrl.R;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.nrl.live.ladder.data.Standing;
import com.belravel.nrl.live.statistics.table.adapter.StandingsTableAdapter;
import com.belravel.nrl.live.statistics.table.adapter.StatsGroupTableAdapter;

import de.codecrafters.tableview.listeners.TableHeaderClickListener;

import java.util.ArrayList;
import java.util.List;

public class StandingsStatsTable extends StatsTable<Standing> {

    private StandingsTableAdapter.StandingsRowClickListener listener;
    /**
     * Stays -1 until setDividerIndex is called, and is copied into each adapter as it is created.
     */
    private int dividerIndex = -1;

    public StandingsStatsTable(Context context, ViewGroup container){
        super(context, container);
        setStatsHeaderCell(R.layout.standings_header);
    }


    @Override
    public StatsGroupTableAdapter<Standing> createPrimaryTableAdapter(Context context, List<Standing> items) {
        // The context parameter is not used here; the adapter is built from getContext().
        StandingsTableAdapter adapter = new StandingsTableAdapter(getContext(), items);
        adapter.setAlignColumn(0, Gravity.START); //align the first column left
        adapter.setAlignColumn(2, Gravity.START); //align the third column left
        adapter.setDividerIndex(dividerIndex);
        adapter.setStandingsRowClickListener(listener);
        adapter.setIsPrimaryTable(true);
        adapter.showVerticalDivider(true, 2);

        return adapter;
    }

    @Override
    public StatsGroupTableAdapter<Standing> createDataTableAdapter(Context context, List<Standing> items) {
        StandingsTableAdapter adapter = new StandingsTableAdapter(getContext(), items);
        adapter.setDividerIndex(dividerIndex);
        adapter.setStandingsRowClickListener(listener);
        return adapter;
    }

    /**
     * Only adapters created after this call see the new index.
     */
    public void setDividerIndex(int dividerIndex) {
        this.dividerIndex = dividerIndex;
    }


    @Override
    public void populateData(StatsGroup sortStats, ArrayList<Standing> standings) {
        // Passing null here clears any row listener stored by an earlier call.
        populateData(sortStats, standings, null, null);
    }

    public void populateData(StatsGroup sortStats, ArrayList<Standing> standings, StandingsTableAdapter.StandingsRowClickListener listener){
        this.listener = listener;
        // Calls the base two-argument version directly, which skips this class's override; that
        // override would reset the listener to null.
        super.populateData(sortStats, standings);
    }

    public void populateData(StatsGroup sortStats, ArrayList<Standing> standings, StandingsTableAdapter.StandingsRowClickListener listener, TableHeaderClickListener headerListener){
        this.listener = listener;
        super.populateData(sortStats, standings, headerListener);
    }
}
