/*
 * Shows league statistics on tablet for either players or clubs, chosen by the Type argument that
 * newInstance stores and onCreate reads back. The DataLoader built in initLoaders requests the
 * stats-leaders path with an isTeam flag and, once statsData exists, its current filter query
 * string. loadWithNode parses the XML into statsData, and populate rebuilds the table container
 * from it. Row clicks either notify the host activity's player listener or open TeamActivity for a
 * club, while clicks on views tagged with an Integer column change the filter and refresh, so the
 * next URL carries the new selection. statsData feeds the loader URL, the filter code and
 * populate, and is cleared on detach.
 */
package com.belravel.nrl.live.statistics.league.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.view.SingleGraphViewPager;
import com.belravel.nrl.live.activity.view.StatsGroupView;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.garremex.view.StatDefinitionsView;
import com.belravel.nrl.live.statistics.league.data.LeagueStatsData;
import com.belravel.nrl.live.statistics.league.data.StatisticsSection;
import com.belravel.nrl.live.statistics.league.list.LeagueStatsRVAdapter;
import com.belravel.nrl.live.statistics.league.list.LeagueStatsRow;
import com.belravel.nrl.live.statistics.team.data.TopPlayer;
import com.belravel.nrl.live.statistics.team.view.TopClubView;
import com.belravel.nrl.live.statistics.team.view.TopPlayerView;
import com.belravel.nrl.live.team.TeamActivity;
import com.belravel.nrl.live.util.data.FilterData;

import java.util.HashMap;

public class LeagueStatsTabletFragment extends LeagueStatsDataFragment implements LeagueStatsRVAdapter.OnStatsItemClickListener{

    /**
     * Bundle key for the serialized Type; onCreate reads it back with no fallback.
     */
    public static final String ARG_TYPE = "league stats Tab Fragment type";
    public static final String ARG_DATA = "league stats Tab Fragment Data";

    protected Context mContext;
    protected HashMap<String,String> filterParams;
    private LeagueStatsData statsData;
    protected LeagueStatsDataFragment.Type type;

    /**
     * Set only when the host activity implements the listener, so player-row clicks in
     * onStatsItemClick do nothing otherwise.
     */
    protected LeagueStatsMobileFragment.LeagueStatPlayerSelectedListener mListener;

    protected ViewGroup filterFrame;
    protected View filterGroupSubmitButton;
    protected DataLoader statsLoader;

    private LinearLayout statsTableContainer;
    private View playerCardTint;

    private View parent;
    /**
     * onCreate reads getArguments() without a null check, so instances should be created here so
     * that ARG_TYPE is always present.
     */
    public static LeagueStatsTabletFragment newInstance(Type type) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        LeagueStatsTabletFragment frag = new LeagueStatsTabletFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        type = (LeagueStatsDataFragment.Type) args.getSerializable(ARG_TYPE);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout from getLayoutId must contain the filter frame, because the submit button is
        // looked up on it directly and a missing frame would throw here.
        parent = super.onCreateView(inflater, container, savedInstanceState);
        filterFrame = parent.findViewById(R.id.filter);
        filterGroupSubmitButton = filterFrame.findViewById(R.id.filter_group_submit);
        statsTableContainer = (LinearLayout) parent.findViewById(R.id.league_stats_table_container);

        return parent;
    }

    @Override
    protected ViewGroup getFilterFrame() {
        return filterFrame;
    }

    @Override
    protected View getFilterGroupSubmitButton() {
        return filterGroupSubmitButton;
    }

    @Override
    protected ViewGroup getFilterListLayout() {
        // Returns null until onCreateView has set filterFrame.
        return filterFrame != null ? (ViewGroup) filterFrame.findViewById(R.id.filter_item_frame) : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mContext is the activity itself; onDetach clears it, so club clicks that arrive after
        // detach start no activity.
        mContext = getActivity();

        if(mContext instanceof LeagueStatsMobileFragment.LeagueStatPlayerSelectedListener){
            mListener = (LeagueStatsMobileFragment.LeagueStatPlayerSelectedListener)mContext;
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();

        mContext = null;
        statsData = null;
    }

    public LeagueStatsDataFragment.Type getType() {
        return type;
    }

    @Override
    public void onStatsItemClick(LeagueStatsRow statsRow) {

        // The log line reads statsRow.player, so every row needs a player object; club rows also
        // take teamId and teamTriCode from that same object.
        DLog.v("Stats", "OnStatsItemClick() for type: " + statsRow.type + " id: " + statsRow.player.id);

        switch (statsRow.type) {
            case PLAYER_STAT:
                if(mListener!=null) {
                    mListener.onPlayerSelected(statsRow.player.id);
                }
                break;
            case CLUB_STAT:
                if(mContext!=null){
                    Intent intent = new Intent(mContext, TeamActivity.class);
                    intent.putExtra(TeamActivity.EXTRA_ID, statsRow.player.teamId);
                    startActivity(intent);

                    // Each analytics report is sent only when its static flag is on, and both use
                    // the club's tri-code.
                    if(TMAnalyticsManager.OMNITURE_ENABLED){
                        TMAnalyticsManager.reportClubStatsPageClubView(statsRow.player.teamTriCode);
                    }

                    if(NielsenAnalyticsManager.NIELSEN_ENABLED)
                    {
                        NielsenAnalyticsManager.reportClubStatsPageClubView(statsRow.player.teamTriCode);
                    }
                }
                break;
        }
    }

    @Override
    protected void initLoaders() {
        // Uses the Type ordinal as the loader id, so the player and club fragments get different
        // ids. For CLUBS the URL is base + stats-leaders path + "?isTeam=true". After the first
        // load it also carries "&" plus statsData's filter query string, so the first request
        // sends only the isTeam flag.
        this.statsLoader = new DataLoader(type.ordinal(), this) {
            @Override
            protected int getLoadingPath() {
                return com.symetia.nrl.R.string.LOADING_PATH_STATS_LEADERS;
            }

            @Override
            protected boolean loadRequired() {
                // Always returns true, so every dispatch goes to the network and never reuses
                // data.
                return true;
            }

            @Override
            protected String getLoadingUrl() {
                String isTeamStr = "?isTeam=" + (LeagueStatsTabletFragment.this.type == Type.CLUBS ? "true" : "false");
                return BaseConfig.getBaseUrl() + getString(getLoadingPath()) + isTeamStr
                        + (statsData != null ? "&" + statsData.getCurrentFilterQueryString() : "");
            }
        };
    }



    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();

        DLog.v("Stats", "Dispatching loader");
        this.statsLoader.dispatchLoad(true);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean dismissPopup) {
        // Called from onClick after setFilterSelection; the same loader rebuilds its URL from
        // statsData, so the reload includes the new filter.
        super.dispatchLoadersRefresh(dismissPopup);

        DLog.v("Stats", "Dispatching loader for refresh");
        this.statsLoader.dispatchLoad(true);
    }

    /** Interface for LoadingFragment
     */
    protected void loadWithNode(int loaderType, Node xml)
    {
        // Replaces the whole data object; drawing happens later, in populate.
        statsData = new LeagueStatsData(xml);
    }

    @Override
    public LeagueStatsData getLeagueStatsData() {
        return statsData;
    }

    @Override
    public void setLeagueStatsData(LeagueStatsData data) {
        statsData = data;
    }

    @Override
    protected FilterData getFilterData() {
        // The stats data doubles as filter data, so the filter UI and the loader URL read the same
        // selection state.
        return statsData;
    }

    protected void populate(int mode) {
        super.populate(mode);
        // Skips drawing before the first load and when the fragment is not attached, since
        // building views needs the activity.
        if(statsData!=null && isAdded())
        {
            populatePlayers(statsData);
        }
    }

    protected void populatePlayers(LeagueStatsData statsData) {

        DLog.v("stats", "called populatePlayers in league stats tab fragment");
        FragmentActivity activity = getActivity();
        if(activity == null )
        {
            return;
        }

        // Clears the previous build so that repeated populates do not stack duplicate tables.
        statsTableContainer.removeAllViews();
        if(!statsData.topPlayerData.isEmpty()) {
            SingleGraphViewPager pager = new SingleGraphViewPager(parent.getContext());

            // Groups top players into pager pages of four. Indexes 0, 4 and 8 each start a new row
            // that is added to the pager; for example, 6 players give one page of 4 cells and one
            // of 2.
            int i = 0;
            LinearLayout ll = null;
            for (TopPlayer topPlayer : statsData.topPlayerData) {
                if (i % 4 == 0) {
                    ll = new LinearLayout(parent.getContext());
                    View currentCellView;
                    if (type == Type.PLAYERS)
                        currentCellView = new TopPlayerView(parent.getContext(), topPlayer);
                    else
                        currentCellView = new TopClubView(parent.getContext(), topPlayer);
                    // addView must come first so the cell gets LinearLayout params that can be
                    // cast. Weight 1 makes the cells on a page share its width equally, so a page
                    // of 2 splits it in half.
                    ll.addView(currentCellView);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentCellView.getLayoutParams();
                    params.weight = 1;
                    pager.addItem(ll);

                } else {
                    View currentCellView;
                    if (type == Type.PLAYERS)
                        currentCellView = new TopPlayerView(parent.getContext(), topPlayer);
                    else
                        currentCellView = new TopClubView(parent.getContext(), topPlayer);
                    ll.addView(currentCellView);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentCellView.getLayoutParams();
                    params.weight = 1;
                }
                i++;
            }
            // Adds 5dp of bottom padding, converted to pixels for the device density.
            pager.setPadding(0, 0, 0, UiUtils.pixelsFromDips(5, activity));
            statsTableContainer.addView(pager);
        }
        // The definitions view is always added, even when there are no top players and no pager.
        statsTableContainer.addView(new StatDefinitionsView(statsTableContainer.getContext(), statsData.statDefinitions));

        // Builds one StatsGroupView per section. This fragment receives both row clicks and header
        // clicks and sorts them out in onClick.
        for(StatisticsSection statSection: statsData.statsSections)
        {
            StatsGroupView statsPlayerView = new StatsGroupView(parent.getContext());
            statsPlayerView.setRowClickListener(this);
            statsPlayerView.setHeaderClickListener(this);

            // Players use the PLAYER_CARD row style and clubs use NUMBER_POS; both highlight the
            // column chosen by getSelectedColumnIdx.
            if (type == Type.PLAYERS) {
                statsPlayerView.setData(StatsGroupStatRow.StatType.PLAYER_CARD,
                        statSection, statSection.players,
                        true, true,
                        getSelectedColumnIdx(statSection),
                        false);
            } else {
                statsPlayerView.setData(StatsGroupStatRow.StatType.NUMBER_POS,
                        statSection, statSection.players,
                        true, true,
                        getSelectedColumnIdx(statSection),
                        false);
            }
            statsTableContainer.addView(statsPlayerView);
        }
    }


    /**
     * Looks in the first group of the section for the stat whose paramName matches the selected
     * item of that group's filter, ignoring case. For stats a, b, c, d, e and a selected id of "C"
     * it returns 2. It returns 3 when the section is empty, there is no filter data, no filter
     * exists for the queryParam, or nothing matches.
     */
    private int getSelectedColumnIdx(StatisticsSection statSection) {
        FilterData filterData = getFilterData();
        if (statSection.isEmpty() || filterData == null)
            return 3;
        StatsGroup group = statSection.get(0);
        FilterData.Filter filter = filterData.getFilterByQueryParam(group.queryParam);
        if (filter == null) {
            return 3;
        }
        String selected = filter.getCurrentFilterItem().id;
        for (int i = 0; i < statSection.get(0).size(); i++) {
            SortStat stat = statSection.get(0).get(i);
            if (stat.paramName.equalsIgnoreCase(selected)) {
                return i;
            }
        }
        return 3;
    }

    public void onClick(View view) {
        super.onClick(view);
        FragmentActivity activity = getActivity();
        if ( activity == null )
            return;

        // Row clicks are handled only when the activity implements the player listener, even for
        // club rows. The row's tag must be a StatRow, and its tag value serves as the player or
        // team id.
        if(view instanceof StatsGroupStatRow && activity instanceof LeagueStatsMobileFragment.LeagueStatPlayerSelectedListener) {
            if (view.getTag() == null || !(view.getTag() instanceof StatsGroupView.StatRow) )
                return;
            StatsGroupView.StatRow statRow = (StatsGroupView.StatRow) view.getTag();
            if (type == Type.PLAYERS) {
                ((LeagueStatsMobileFragment.LeagueStatPlayerSelectedListener) activity).onPlayerSelected(statRow.tag);
            }
            else  {
                Intent clubIntent = new Intent (activity, TeamActivity.class);
                clubIntent.putExtra(TeamActivity.EXTRA_ID, statRow.tag);
                startActivity(clubIntent);
            }
        } else if (view.getLayoutParams() != null && view.getTag() instanceof Integer) {
            Integer column = (Integer) view.getTag();
            LeagueStatsData leagueStatsData = this.getLeagueStatsData();
            if (leagueStatsData == null || leagueStatsData.statsSections.isEmpty())
                return;
            StatisticsSection section = leagueStatsData.statsSections.get(0);
            if (section == null || section.isEmpty())
                return;
            StatsGroup group = section.get(0);

            if (group.size() <= column)
                return;
            SortStat stat = group.get(column);
            FilterData.Filter filter = leagueStatsData.getFilterByQueryParam(section.get(0).queryParam);
            if (stat.paramName != null && !stat.paramName.isEmpty()) {
                this.setFilterSelection(filter, stat.paramName);
                dispatchLoadersRefresh(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the filter, filter_group_submit, filter_item_frame and table
        // container ids used above.
        return R.layout.league_stats_tablet_fragment;
    }
}
