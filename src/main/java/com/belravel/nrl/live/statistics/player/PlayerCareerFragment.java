/*
 * Shows a player's career statistics as a column of tables, one per stat section. getInstance
 * hands out a single shared instance and puts the PlayerData into its arguments, onCreate reads it
 * back, and onCreateView fills the layout's career frame. For each section with at least one
 * season, it appends a stat definitions view when the player has definitions, followed by a
 * StatsGroupView of that section's seasons.
 */
package com.belravel.nrl.live.statistics.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.nrl.live.activity.view.StatsGroupView;
import com.belravel.nrl.live.garremex.view.StatDefinitionsView;
import com.belravel.nrl.live.statistics.data.PlayerData;
import com.belravel.nrl.live.statistics.data.PlayerStatSection;

public class PlayerCareerFragment extends YinzFragment {

    /**
     * Bundle key under which the serialized PlayerData is stored.
     */
    private static final String PARAM1 = "PARAM 1";
    private PlayerData data;

    /**
     * Held between onAttach and onDetach and used to build each StatsGroupView.
     */
    private Context mContext;

    /**
     * One instance is shared by every getInstance call, so each call replaces the data set by the
     * previous caller.
     */
    private static Fragment fragment;

    public static Fragment getInstance(PlayerData data){
        if(fragment == null) fragment = new PlayerCareerFragment();
        // An added fragment has its existing arguments edited in place instead of being given a
        // new bundle. data is read in onCreate, so this.data is also updated directly here.
        if(fragment.isAdded()) {
            fragment.getArguments().putSerializable(PARAM1, data);
            ((PlayerCareerFragment) fragment).data = data;
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PARAM1, data);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // data is only replaced when the arguments carry the key; otherwise it keeps its current
        // value.
        if(getArguments() != null && getArguments().containsKey(PARAM1)) {
            this.data = (PlayerData) getArguments().getSerializable(PARAM1);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_career_stats_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view for getLayoutId's layout; a null root skips
        // populating.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if(rootView != null){
            LinearLayout statsFrame = (LinearLayout) rootView.findViewById(R.id.career_stats_frame);
            // data must be non-null here; it is set from the arguments in onCreate, or by
            // getInstance when the fragment is already added.
            populateStatsTables(data, statsFrame);
        }

        return rootView;
    }

    private void populateStatsTables(PlayerData data, LinearLayout statsFrame) {

        for (PlayerStatSection stat_section : data.stat_sections){

            // Sections with no seasons add nothing, not even a definitions view.
            if(stat_section.seasons.size() == 0) continue;

            // The definitions view is added inside the loop, so it appears before each non-empty
            // section's table.
            if(data.statDefinitions != null && !data.statDefinitions.isEmpty()) {
                statsFrame.addView(new StatDefinitionsView(statsFrame.getContext(), data.statDefinitions));
            }

            StatsGroupView stats_group_view = new StatsGroupView(mContext);
            // The table rows are built from the section's seasons with the SEASON stat type.
            stats_group_view.setData(StatsGroupStatRow.StatType.SEASON, stat_section, stat_section.seasons, false, false, 1,  false, 1);

            statsFrame.addView(stats_group_view);

        }

    }
}
