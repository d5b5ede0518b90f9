/*
 * Shows one team's tabbed page. A DataLoader fetches data for the team id, loadWithNode turns the
 * result into TeamStatsData, and populate then attaches a four-page ViewPager (stats, fixtures,
 * news, players) to the tab bar. The root view is hidden when it is created and made visible in
 * populate. The team id and data survive recreation through saved state, and the pages read the
 * team's name, id and tricode from teamData when they are built. Each tab selection reports a
 * screen name made of the team name and a section to the analytics managers and Firebase.
 */
package com.belravel.nrl.live.team;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.TeamDrawFragment;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.MediaFragment;
import com.belravel.nrl.live.roster.RosterFragment;
import com.belravel.nrl.live.statistics.team.TeamStatsFragment;
import com.belravel.nrl.live.team.data.TeamStatsData;

import java.util.HashMap;

public class TeamFragment extends LoadingFragment {

    /**
     * The tab constants are the page positions in TeamPagerAdapter and the switch keys in the tab
     * listener; their values 0 to 3 cover the four pages given by NUM_ITEMS.
     */
    private static final int TAB_STATS = 0;

    private static final int TAB_FIXTURES = 1;
    private static final int TAB_NEWS = 2;
    private static final int TAB_PLAYERS = 3;

    private static final int LOADER_TYPE_TEAM = 2;

    public static final String ARGUMENT_TEAM_ID = "Team Stats Fragment Team Id";

    public static final String SAVE_INSTANCE_TEAM_ID = "Team fragment team id";
    public static final String SAVE_INSTANCE_TEAM_DATA = "Team fragment team data";

    private String teamId;

    private DataLoader teamLoader;

    private TeamStatsData teamData;
    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView headerImageView;
    private LinearLayout headerStatsFrame;
    private TextView sportsbetValue;
    private View sportsbetButton;

    public static TeamFragment newInstance(String teamId){
        TeamFragment fragment = new TeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_TEAM_ID, teamId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        // Saved values are read before super.onCreate. A restored teamId takes priority; otherwise
        // the ARGUMENT_TEAM_ID argument is used, and then an empty string, so teamId is never null
        // after onCreate.
        if (savedInstanceState != null){
            teamData = (TeamStatsData) savedInstanceState.getSerializable(SAVE_INSTANCE_TEAM_DATA);
            teamId = savedInstanceState.getString(SAVE_INSTANCE_TEAM_ID);
        }

        super.onCreate(savedInstanceState);

        if (teamId == null) {
            teamId = getArguments().getString(ARGUMENT_TEAM_ID);
            DLog.v("Team Id for Team Fragment: " + teamId);
        }

        if (teamId == null){
            teamId = "";
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);

        // teamData is saved only once it has loaded. The id is saved every time, written with
        // putSerializable and read back with getString in onCreate.
        if (teamData != null){
            savedInstanceState.putSerializable(SAVE_INSTANCE_TEAM_DATA, teamData);
        }
        savedInstanceState.putSerializable(SAVE_INSTANCE_TEAM_ID, teamId);

    }

    /**
     * Held only between onAttach and onDetach; page titles read their strings through it.
     */
    private Context mContext;
  @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the base class. It is hidden here and shown again in populate.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null){
            rootView.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }


    @Override
    protected void populateViews() {
        this.tabLayout = rootView.findViewById(R.id.team_tabs);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        this.viewPager = rootView.findViewById(R.id.team_view_pager);
        // With four pages, a limit of three neighbours on each side keeps every page alive once it
        // has been created.
        viewPager.setOffscreenPageLimit(3);

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page notifies the adapter. Because getItemPosition returns
                // POSITION_NONE, the pager then rebuilds its page fragments from the current
                // teamData.
                TeamFragment.this.viewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Fixtures maps to the section draw, news to latest, players to players, and stats
                // or any other position to stats. The screen name is the team name, a slash and
                // the section, so a team named X on the news tab gives X/latest.
                Bundle analyticsBundle = new Bundle();
                switch(tab.getPosition()){

                    case TAB_FIXTURES:
                        if(TMAnalyticsManager.OMNITURE_ENABLED)TMAnalyticsManager.reportTeam(teamData.name, "draw");
                        if(NielsenAnalyticsManager.NIELSEN_ENABLED)NielsenAnalyticsManager.reportTeam(teamData.name, "draw");
                        analyticsBundle.putString("screen_name", teamData.name + "/draw");
                        break;
                    case TAB_NEWS:
                        if(TMAnalyticsManager.OMNITURE_ENABLED)TMAnalyticsManager.reportTeam(teamData.name, "latest");
                        if(NielsenAnalyticsManager.NIELSEN_ENABLED)NielsenAnalyticsManager.reportTeam(teamData.name, "latest");
                        analyticsBundle.putString("screen_name", teamData.name + "/latest");
                        break;
                    case TAB_PLAYERS:
                        if(TMAnalyticsManager.OMNITURE_ENABLED)TMAnalyticsManager.reportTeam(teamData.name, "players");
                        if(NielsenAnalyticsManager.NIELSEN_ENABLED)NielsenAnalyticsManager.reportTeam(teamData.name, "players");
                        analyticsBundle.putString("screen_name", teamData.name + "/players");
                        break;
                    case TAB_STATS:
                    default:
                        if(TMAnalyticsManager.OMNITURE_ENABLED)TMAnalyticsManager.reportTeam(teamData.name, "stats");
                        if(NielsenAnalyticsManager.NIELSEN_ENABLED)NielsenAnalyticsManager.reportTeam(teamData.name, "stats");
                        analyticsBundle.putString("screen_name", teamData.name + "/stats");
                        break;
                }
                FirebaseManager.reportScreenView(analyticsBundle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.team_fragment;
    }


    @Override
    protected void initLoaders() {
        super.initLoaders();

        // The loader always asks for a load, gives no direct URL, and identifies its request by
        // the team loading path plus teamId.
        teamLoader = new DataLoader(LOADER_TYPE_TEAM, this) {

            @Override
            protected boolean loadRequired() {
                return true;
            }

            @Override
            protected String getLoadingUrl() {
                return null;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_TEAM;
            }

            @Override
            protected String getLoadingId(){
                return teamId;
            }

        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        // The team load is dispatched after the base class's loaders.
        teamLoader.dispatchLoad(true);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean explicit) {
        super.dispatchLoadersRefresh(explicit);
        teamLoader.refresh(explicit);
    }

    @Override
    public boolean isLoading() {
        return teamLoader.isLoading();
    }

    @Override
    protected void loadWithNode(int id, Node data) {

        // teamData is replaced on every load, but only a load that finds teamData null reports the
        // team view to analytics. Refreshes do not report again, and neither does a load after
        // recreation when teamData came back from saved state.
        boolean shouldReportOmniture = (teamData == null);

        teamData = new TeamStatsData(data);

        if(shouldReportOmniture && TMAnalyticsManager.OMNITURE_ENABLED)TMAnalyticsManager.reportTeam(teamData.name);
        if(shouldReportOmniture && NielsenAnalyticsManager.NIELSEN_ENABLED)NielsenAnalyticsManager.reportTeam(teamData.name);
    }

    private class TeamPagerAdapter extends FragmentStatePagerAdapter {
        private static final int NUM_ITEMS = 4;

        public TeamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale on each notifyDataSetChanged, so getItem is
            // called again to recreate it.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch(position) {
                case TAB_FIXTURES:
                    return mContext.getString(R.string.fixtures);
                case TAB_PLAYERS:
                    return mContext.getString(R.string.players);
                case TAB_STATS:
                    return mContext.getString(R.string.team_stats);
                case TAB_NEWS:
                default:
                    return mContext.getString(R.string.news);
            }

        }

        @Override
        public Fragment getItem(int position) {

            // The stats page needs only teamId. The fixtures, players and news pages also read
            // fields of teamData.
            switch(position) {
                case TAB_FIXTURES: {
                    return TeamDrawFragment.getInstance(teamId, teamData.name);
                }
                case TAB_PLAYERS: {
                    return RosterFragment.newInstance(teamData.id,
                            getTriCode(), true,
                            getAdditionalKVP());
                }
                case TAB_STATS: {
                    return TeamStatsFragment.getInstance(teamId);
                }
                case TAB_NEWS:
                default: {
                    MediaActivity.MediaConfig config = new MediaActivity.MediaConfig();
                    config.hide_filter_summary = true;
                    // News is filtered by a teamId= parameter built from the loaded team's id.
                    config.param_string = "teamId=" + teamData.id;
                    return MediaFragment.newInstance(config,
                            getAdditionalKVP());
                }
            }

        }

    }

    public String getTriCode() {
        // Returns "-1" until team data has loaded.
        return (null == teamData ? "-1" : teamData.tricode);
    }

    public String getTeamName() { return (null == teamData ? "" : teamData.name); }

    /**
     * Extra key-value pairs for the players and news pages, holding the team name (empty before
     * loading) under "teams".
     */
    public HashMap<String, String> getAdditionalKVP()
    {
        HashMap<String, String> kvp_dict = new HashMap<>();
        kvp_dict.put("teams", getTeamName());
        return kvp_dict;
    }

    private TeamPagerAdapter adapter;

    @Override
    protected void populate(int id){
        // Does nothing unless the fragment is attached to an activity.
        if (getActivity() == null || !isAdded()) return;

        // The adapter is created once and attached to the pager and tabs only when the pager has
        // none. Later calls just show the root view and pass on to the base class.
        if ( adapter == null )
        {
            adapter = new TeamPagerAdapter(getChildFragmentManager());
        }
        if ( viewPager.getAdapter() == null )
        {
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }
        rootView.setVisibility(View.VISIBLE);
        super.populate(id);
    }
}
