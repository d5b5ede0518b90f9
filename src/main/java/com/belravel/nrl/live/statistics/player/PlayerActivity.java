/*
 * Shows one player's page: it reads the player id from the launching intent, loads that player's
 * data, and then fills a three-tab pager with stats, related media and team mates. initLoaders
 * builds a loader keyed by the player id together with a pair of callbacks, and dispatchLoaders
 * shows a spinner and starts the load. loadCallback parses the result into player, and
 * populateCallback hides the spinner, builds the pager adapter and links the tabs. Tab selection
 * reports the player name and the tab to analytics when reporting is enabled. player stays null
 * until loadCallback runs, so getAdditionalKVP and the tab fragments rely on the load having
 * finished.
 */
package com.belravel.nrl.live.statistics.player;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Team;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.MediaFragment;
import com.belravel.nrl.live.roster.RosterFragment;
import com.belravel.nrl.live.statistics.data.PlayerData;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.HashMap;

public class PlayerActivity extends YinzUniversalActivity {
    /**
     * Tab positions; the pager adapter and the tab listener both switch on these, and getCount
     * assumes exactly three.
     */
    private static final int TAB_STATS = 0;
    private static final int TAB_LATEST = 1;
    private static final int TAB_TEAM_MATES = 2;

    public static final String EXTRA_ID = "Player Activity Player ID";
    public static final String EXTRA_TRICODE = "Player Activity Tricode";

    /**
     * Set by loadCallback; null before the load completes.
     */
    private PlayerData player;

    DataLoader playerLoader;
    DataLoader.LoadFunctionWrapper playerWrapper;

    private String playerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without the extra the id is the empty string, and the loader then uses that as its id.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_ID)) {
            playerId = getIntent().getExtras().getString(EXTRA_ID);
        } else {
            playerId = "";
        }

        Log.d("PLAYER_ID", "onCreate() called with: savedInstanceState = [" + playerId + "]");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);

        // These views are looked up once here and used later in populateCallback.
        tabLayout = (TabLayout)findViewById(R.id.player_tabs);
        pager = (ViewPager)findViewById(R.id.player_view_pager);
    }

    private PlayerPagerAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager pager;

    @Override
    protected void initLoaders() {
        super.initLoaders();

        // The loader requests data by playerId under the player loading path string resource.
        playerLoader = new DataLoader(0, this){
            @Override
            protected String getLoadingId() {
                return playerId;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_PLAYER;
            }
        };

        playerWrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node node) {
                // Parses the returned node into the player model that populateCallback and
                // getAdditionalKVP read.
                player = new PlayerData(node);
            }

            @Override
            public void populateCallback() {
                // This runs after loadCallback, and the adapter is created only now because its
                // fragments need the loaded player.
                hideSpinner();

                adapter = new PlayerPagerAdapter(getSupportFragmentManager(), player);
                pager.setAdapter(adapter);

                // The tabs take their titles from the adapter's getPageTitle.
                tabLayout.setupWithViewPager(pager);

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        Bundle bundle = new Bundle();
                        // Positions not matched by a case fall through to the stats report.
                        switch (tab.getPosition()) {
                            case TAB_LATEST:
                                if(TMAnalyticsManager.OMNITURE_ENABLED)
                                    TMAnalyticsManager.reportTeam(player.player_card.name, "latest");
                                bundle.putString("screen_name", player.player_card.name+"/latest");
                                break;
                            case TAB_TEAM_MATES:
                                if(TMAnalyticsManager.OMNITURE_ENABLED)
                                    TMAnalyticsManager.reportTeam(player.player_card.name, "team mates");
                                bundle.putString("screen_name", player.player_card.name+"/teammates");
                                break;
                            case TAB_STATS:
                            default:
                                if(TMAnalyticsManager.OMNITURE_ENABLED)
                                    TMAnalyticsManager.reportTeam(player.player_card.name, "stats");
                                bundle.putString("screen_name", player.player_card.name+"/stats");
                                break;
                        }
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
            public void loadJSONCallback(String jsonRoot) {
                //raw JSON
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        // The spinner is shown before the load starts, and populateCallback hides it.
        showSpinner();
        playerLoader.dispatchLoad(playerWrapper, false);
        super.dispatchLoaders();
    }

    public HashMap<String, String> getAdditionalKVP(){
        HashMap<String, String> analyticsMap = new HashMap<>();

        // Reads player, so it must only be called after the load; an unknown tricode puts an empty
        // team name in the map.
        analyticsMap.put("teams", getTeamName(player.tricode));
        analyticsMap.put("players", player.player_card.name);

        return analyticsMap;
    }

    public String getTeamName(String tricode){
        Team team = LogoFactory.teamNameForTri(tricode);
        // Tricodes with no known team yield an empty string rather than null.
        if(team == null) return "";
        return team.name;
    }

    private class PlayerPagerAdapter extends FragmentPagerAdapter {

        private PlayerData data;

        public PlayerPagerAdapter(FragmentManager fm, PlayerData data) {
            super(fm);
            this.data = data;
        }

        /**
         * FragmentPagerAdapter calls this when a page is first needed; any position other than the
         * three tabs returns the stats fragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch(position) {
                case TAB_STATS:
                    return PlayerStatsFragment.getInstance(this.data, getAdditionalKVP());
                case TAB_LATEST:
                    MediaActivity.MediaConfig config = new MediaActivity.MediaConfig();
                    config.hide_filter_summary = true;
                    // The media list is narrowed to this player by passing its id as a query
                    // parameter.
                    config.param_string = "playerId="+this.data.id;
                    return MediaFragment.newInstance(config, getAdditionalKVP());
                case TAB_TEAM_MATES:
                    // The team-mates roster is keyed by the player's team id and tricode, with the
                    // player's own id passed as well.
                    return RosterFragment.newInstance(this.data.teamId, this.data.tricode, this.data.id, false, getAdditionalKVP());
                default:
                    //invalid index
                    return PlayerStatsFragment.getInstance(this.data, getAdditionalKVP());
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch(position) {
                case TAB_STATS:
                    return getString(R.string.team_stats);
                case TAB_LATEST:
                    return getString(R.string.news);
                case TAB_TEAM_MATES:
                    return getString(R.string.team_mates);
                default:
                    //invalid index
                    return getString(R.string.team_stats);
            }
        }

        @Override
        public int getCount() {
            //considering three tabs
            return 3;
        }
    }
}
