/*
 * Builds a player's season screen from a PlayerData handed over in the fragment arguments.
 * onAttach keeps the context and onCreate reads the data. onCreateView then fills the view
 * inflated by the base class. Each StatSection becomes a titled block of stat boxes, four to a
 * row. It also sets the recent-games heading, places a heat map child fragment in its container
 * and adds the stats table to the stat frame. If the context, the data or the view is missing, the
 * view is returned unfilled.
 */
package com.belravel.nrl.live.statistics.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.nrl.live.activity.view.StatsGroupView;
import com.belravel.nrl.live.garremex.view.StatDefinitionsView;
import com.belravel.nrl.live.statistics.data.PlayerData;
import com.belravel.nrl.live.statistics.data.Stat;
import com.belravel.nrl.live.statistics.data.StatSection;
import com.belravel.nrl.live.statistics.heatmap.HeatMapFragment;

public class PlayerSeasonFragment extends YinzFragment {

    // the fragment initialization parameters
    private static final String PARAM1 = "param 1";
    /**
     * Set in onAttach; populateStatsTables uses it as the context for the StatsGroupView.
     */
    private Context mContext;
    private PlayerData data;

    public PlayerSeasonFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PlayerSeasonFragment.
     */
    public static Fragment getInstance(PlayerData data) {
        // The data goes into the arguments Bundle, so a fragment recreated through the empty
        // constructor gets it back in onCreate.
        PlayerSeasonFragment fragment = new PlayerSeasonFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM1, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_season_stats_fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instanceof check leaves data null when the argument is absent or of another type,
        // and onCreateView then skips all filling.
        if (getArguments() != null && getArguments().containsKey(PARAM1) && getArguments().getSerializable(PARAM1) instanceof PlayerData) {
            data = (PlayerData) getArguments().getSerializable(PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Nothing below runs without both the attached context and the data, so the view keeps
        // only its inflated content.
        if (mContext == null || data == null || view == null)
            return view;

        ViewGroup statBoxes = (ViewGroup) view.findViewById(R.id.stat_boxes);
        ViewGroup rowLayout = null;

        //Initialize the stat boxes of each section, four stats per row
        for (StatSection sec : data.screens) {
            ViewGroup pager_stats = (ViewGroup) inflater.inflate(R.layout.team_stats_pager_view, null);

            TextView viewPagerTitle = (TextView) pager_stats.findViewById(R.id.stat_view_pager_title);
            if (viewPagerTitle != null) {
                viewPagerTitle.setText(sec.title);
            }

            // The slot counter restarts for every section, so the first stat of a section always
            // lands in case 0 and opens a new row before any default case reads rowLayout.
            int i = 0;
            for (Stat stat : sec.data) {

                // The position within a row is i % 4. Slot 0 first inflates a new row, and every
                // slot fills child (i % 4) * 2 + 1, only the odd children. For example, the sixth
                // stat has i = 5, which gives slot 1 in the second row and child 3.
                switch (i % 4) {
                    case 0:
                        ViewGroup row = (ViewGroup) inflater.inflate(R.layout.team_stats_pager_row, null);
                        rowLayout = (ViewGroup) row.findViewById(R.id.stat_view_row);

                        pager_stats.addView(row);

                        // In this case i % 4 is 0, so this is always child 1, the first box of the
                        // fresh row.
                        if (rowLayout.getChildAt((i % 4) * 2 + 1) instanceof LinearLayout) {
                            LinearLayout l = (LinearLayout) rowLayout.getChildAt((i % 4) * 2 + 1);
                            // A box is filled only when its first child is a TextView for the
                            // value and its second a TextView for the name; otherwise it keeps its
                            // layout content.
                            if (l.getChildAt(0) instanceof TextView && l.getChildAt(1) instanceof TextView) {
                                ((TextView) l.getChildAt(0)).setText(stat.value);
                                ((TextView) l.getChildAt(1)).setText(stat.name);
                            }
                        }

                        break;

                    default:
                        // rowLayout still points to the row inflated by the latest case 0 of this
                        // section.
                        if (rowLayout.getChildAt((i % 4) * 2 + 1) instanceof LinearLayout) {
                            LinearLayout l = (LinearLayout) rowLayout.getChildAt((i % 4) * 2 + 1);
                            if (l.getChildAt(0) instanceof TextView && l.getChildAt(1) instanceof TextView) {
                                ((TextView) l.getChildAt(0)).setText(stat.value);
                                ((TextView) l.getChildAt(1)).setText(stat.name);
                            }
                        }
                }
                ++i;
            }

            statBoxes.addView(pager_stats);
        }

        //Set recent games header
        TextView recentGameHeading = (TextView) view.findViewById(R.id.recent_game_heading);
        if(recentGameHeading != null) {
            recentGameHeading.setText(data.recent_game_stats.heading);
        }

        // Appending the player id keeps one heat map per player findable in the child fragment
        // manager.
        String tag = HeatMapFragment.FRAGMENT_TAG + data.id;
        FragmentManager fm = getChildFragmentManager();
        HeatMapFragment heatMapFragment = (HeatMapFragment) fm.findFragmentByTag(tag);
        if(heatMapFragment == null) {
            heatMapFragment = HeatMapFragment.newInstance(data.heatMaps, HeatMapFragment.Type.PLAYER);
        } else {
            // A heat map already under this tag is removed, and the removal is executed at once.
            // The same instance can then be put back by the replace below instead of building a
            // new one.
            fm.beginTransaction().remove(heatMapFragment).commit();
            fm.executePendingTransactions();
        }
        FragmentTransaction ft = fm.beginTransaction();

        //Add the fragment, disregarding its current presence in the container
        ft.replace(R.id.stat_heatmap_container, heatMapFragment,HeatMapFragment.FRAGMENT_TAG + data.id);
        ft.commit();

        //Initialize stat table
        LinearLayout statFrame = (LinearLayout) view.findViewById(R.id.stat_frame);
        populateStatsTables(data, statFrame);


        return view;
    }

    private void populateStatsTables (PlayerData data, LinearLayout container) {
        // Only when there are recent games is the frame cleared and rebuilt; otherwise it keeps
        // what the layout holds.
        if (data.recent_game_stats.size() > 0) {
            container.removeAllViews();
            //Add the stats legend (eg. "GP - "Games Played")
            if (data.statDefinitions != null && !data.statDefinitions.isEmpty()) {
                container.addView(new StatDefinitionsView(container.getContext(), data.statDefinitions));
            }

            StatsGroupView statsView = new StatsGroupView(mContext);
            statsView.setData(StatsGroupStatRow.StatType.SEASON, data.recent_game_stats, data.recent_game_stats.games, false, false);
            container.addView(statsView);
        }
    }
}
