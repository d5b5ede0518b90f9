/*
 * Shows league stat leaders with one tab for each item of the response's first filter, and a
 * competition selector above the tabs. populateViews finds the views, initLoaders creates a loader
 * whose URL carries the current filter values, and dispatchLoaders starts it. The loader's load
 * callback parses the response into data. Its populate callback then reads data to show the
 * competition name and logo, build one pager page per filter item, and select the tab that matches
 * the current filter selection. Tapping the competition selector toggles the competition list.
 */
package com.belravel.nrl.live.statistics.league;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.CompetitionFilterActivity;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Competition;
import com.belravel.nrl.live.draw.data.CompetitionFilterData;
import com.belravel.nrl.live.statistics.league.data.LeaderStatsData;
import com.belravel.nrl.live.statistics.league.fragment.LeaguesStatsFragment;

public class LeagueStatsTabActivity extends CompetitionFilterActivity implements View.OnClickListener {

    private boolean showClubStats = false;
    public static final String SHOW_CLUB_STATS = "League Stats Activity show club stats";
    /**
     * Loader id passed to DataLoader, taken from the hash code of LeaguesStatsFragment's class.
     */
    public static final int LOADER_TYPE = LeaguesStatsFragment.class.hashCode();
    protected FragmentStatePagerAdapter adapter;
    protected TabLayout tabLayout;
    ImageView compIcon;
    TextView compName;
    ViewGroup compSelector;
    /**
     * Index of the tab to select, or -1 until the user selects a page or a filter item matches the
     * current selection.
     */
    private int selectedPosition = -1;
    protected ViewPager viewPager;
    private DataLoader tabsLoader;
    private DataLoader.LoadFunctionWrapper tabsWrapper;
    private LeaderStatsData data;
    private Competition currentCompetition;
    /**
     * Count of items in the first filter, which is also the pager's page count; it stays -1 until
     * populate runs.
     */
    private int numberOfYears = -1;

    @Override
    protected void onCreate(Bundle bundle) {
        // Read before super.onCreate, so the flag is already set during any setup that call
        // performs.
        showClubStats = getIntent().getBooleanExtra(SHOW_CLUB_STATS, false);
        super.onCreate(bundle);
        if (TMAnalyticsManager.OMNITURE_ENABLED)
            TMAnalyticsManager.reportStatsPage();
        if (NielsenAnalyticsManager.NIELSEN_ENABLED)
            NielsenAnalyticsManager.reportStatsPage();

    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.league_stats_activity);
        super.populateViews();
        tabLayout = (TabLayout) findViewById(R.id.tab_segmented_tabs);
        // Kept invisible until populate attaches the pager, so the tab bar does not show empty
        // while data loads.
        tabLayout.setVisibility(View.INVISIBLE);
        compSelector = (ViewGroup) findViewById(R.id.yinz_universal_competition_selector_view);
        compSelector.setOnClickListener(this);
        compName = (TextView) compSelector.findViewById(R.id.competition_name);
        compName.setTypeface(FontService.RL2Regular(this));
        compIcon = (ImageView) findViewById(R.id.competition_icon);
        viewPager = (ViewPager) findViewById(R.id.tab_segmented_viewpager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracks the page the user moves to; populate overwrites it when a filter item
                // matches the current selection.
                selectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //no-op
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // no-op
            }


        });

        if (TMAnalyticsManager.OMNITURE_ENABLED || NielsenAnalyticsManager.NIELSEN_ENABLED) {
        }
    }

    @Override
    protected CompetitionFilterData getCompetitionData() {
        return data;
    }

    @Override
    public void onLoadBegin(boolean b) {
        hideSpinner();
    }

    @Override
    public void onLoadComplete(int i) {
        postHideSpinner();
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();

        tabsLoader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected String getLoadingUrl() {
                // Built on each load, so the URL carries whatever filter values are current when
                // the load is dispatched.
                return BaseConfig.getBaseUrl() + "/Stats/LeagueLeadersPreview?" + currentFilterParamValues();
            }
        };

        tabsWrapper = new DataLoader.LoadFunctionWrapper() {

            @Override
            public void populateCallback() {
                populate();
            }

            @Override
            public void loadCallback(Node node) {
                // Replaces data with the parsed response; populate reads it, and
                // getCompetitionData hands it to the base class.
                data = new LeaderStatsData(node);
            }

            @Override
            public void loadJSONCallback(String s) {

            }


        };

    }

    private void populate() {
        // Does no view work if the activity is closing or nothing has loaded yet.
        if (isFinishing())
            return;
        if (data == null)
            return;

        currentCompetition = data.selectedCompetition;
        // The first filter's items define the tabs; for example, three items give three pages.
        numberOfYears = data.filterData.filters.get(0).filterItems.size();

        if (currentCompetition != null) {
            compName.setText(currentCompetition.name);
            Picasso.get().load(currentCompetition.logoUrl).into(compIcon);
        }

        // Each populate creates a new adapter, so the pages are rebuilt from the latest data.
        adapter = new LeagueStatsFragmentPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);

        // Compares the current selection with each item id, ignoring case; for example, with ids
        // a, b and c and the selection "B", selectedPosition becomes 1.
        String whichTabSelect = data.getCurrentFilterSelection();
        for(int i = 0; i < numberOfYears; i++) {
            if(whichTabSelect.equalsIgnoreCase(data.filterData.filters.get(0).filterItems.get(i).id))
                selectedPosition = i;
        }
        // A single tab leaves nothing to switch to. If no id matched, selectedPosition keeps its
        // earlier value; getTabAt returns null for -1, so no tab is selected.
        if(numberOfYears > 1) {
            TabLayout.Tab t = tabLayout.getTabAt(selectedPosition);
            if(t != null)
                t.select();
        }
    }

    protected class LeagueStatsFragmentPagerAdapter extends FragmentStatePagerAdapter {


        public LeagueStatsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return numberOfYears;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fragment built from the base class's current competition id and the
            // id of the filter item at that position.
            return LeaguesStatsFragment.newInstance(currentCompId, data.filterData.filters.get(0).filterItems.get(position).id);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Returns an empty title when data is missing or the position is past the filter's
            // item list; for example, position 3 with three items.
            if (data == null || data.filterData == null || data.filterData.filters == null
                    || data.filterData.filters.get(0).filterItems.size() <= position) {
                return "";
            }
            return data.filterData.filters.get(0).filterItems.get(position).name;
        }

    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        tabsLoader.dispatchLoad(tabsWrapper, true);
    }

    @Override
    public void onClick(View v) {
        // A click on the competition selector toggles the competition list; every click, that one
        // included, is then passed on to the base class.
        if (compSelector != null && v.equals(compSelector)) {
            toggleCompetitionList();
        }
        super.onClick(v);
    }

    @Override
    protected int getMenuResource() {
        return R.menu.empty;
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_league_stats;
    }

    @Override
    protected boolean isTopLevelActivity() {
        return false;
    }
}
