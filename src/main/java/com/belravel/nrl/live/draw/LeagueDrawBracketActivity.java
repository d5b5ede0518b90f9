/*
 * Shows a competition's draw as a swipeable set of bracket pages, one LeagueDrawBracketFragment
 * per page, under a tab strip and a competition selector header. initLoaders builds a DataLoader
 * whose URL carries the current competition filter parameters. loadCallback parses the XML reply
 * into ScoresData and adopts its selected competition, and populateCallback then runs populate,
 * which fills the header and rebuilds the pager through updateDrawData. The fields data,
 * currentCompetition, numRounds and the static currentRound are shared by the loader callbacks,
 * the pager adapter, the page listener and the tab listener. populate and updateDrawData both
 * expect data to have been loaded first.
 */
package com.belravel.nrl.live.draw;

import android.TMMobile;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.CompetitionFilterActivity;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Competition;
import com.belravel.nrl.live.draw.data.CompetitionFilterData;
import com.belravel.nrl.live.draw.data.ScoresData;

/**
 * Activity to display league draw and allow user selection of
 * which round to view
 */

public class LeagueDrawBracketActivity extends CompetitionFilterActivity {
    //******************************* ATTRIBUTES **********************************//
    private static final String TAG = "LeagueDrawBracket";
    /**
     * Derived from the hash code of the fragment's Class object; the loader created in initLoaders
     * is registered under this value.
     */
    public static final int LOADER_TYPE = LeagueDrawBracketFragment.class.hashCode(); // unique

    /**
     * Stays null until the first loadCallback parses a response; getCompetitionData and the
     * adapter's titles read this field.
     */
    private ScoresData data; // xml data that represents the whole object

    /**
     * Only the competition key is written by onSaveInstanceState and read back in onCreate.
     */
    public static final String SAVE_INSTANCE_CURRENT_COMPETITION = "Draw activity current comp";
    public static final String SAVE_INSTANCE_CURRENT_ROUND = "Draw activity current round";
    /**
     * Intent extra key; the caller must supply its value as a decimal string, which onCreate
     * parses.
     */
    public static final String MIN_ROUND = "Draw activity min round";

    //******************************* ATTRIBUTES : UI *****************************//
    private Competition currentCompetition;

    // Keep track of active competition and decide which round to load by default

    public static int currentRound = 25;
    /**
     * Rebuilt from scratch on every updateDrawData call; it is nulled first so no stale adapter
     * stays attached to the pager.
     */
    protected FragmentStatePagerAdapter adapter;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;

    // Competition selector
    ViewGroup compSelector;
    TextView compName;
    private ImageView compIcon;

    // Loader
    private DataLoader tabsLoader;
    private DataLoader.LoadFunctionWrapper tabsWrapper;

    /**
     * Subtracted from the data's current week in updateDrawData to get the default page index.
     */
    private int minRound;

    /**
     * Page count returned by the adapter: 1 when a favourite team is selected, otherwise 4.
     */
    private int numRounds = 1;

    /**
     * Kept so populate can detach the previous listener before adding a new one, since populate
     * runs again on every load.
     */
    private TabLayout.OnTabSelectedListener screenViewTabListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The competition is restored before super.onCreate so the field is already set when the
        // superclass's creation work runs.
        if (savedInstanceState != null && savedInstanceState.getSerializable(SAVE_INSTANCE_CURRENT_COMPETITION) != null){
            currentCompetition = (Competition) savedInstanceState.getSerializable(SAVE_INSTANCE_CURRENT_COMPETITION);
        }

        Intent i = getIntent();
        // parseInt throws if the MIN_ROUND extra is absent or not numeric, so launching without it
        // fails here.
        minRound = Integer.parseInt(i.getStringExtra(MIN_ROUND));

        TMMobile.tmTrackState("FinalsBracket", null);

        super.onCreate(savedInstanceState);

        showSponsorImage();
    }


    @Override
    public void onSaveInstanceState(Bundle save) {

        if (currentCompetition != null) {
            save.putSerializable(SAVE_INSTANCE_CURRENT_COMPETITION, currentCompetition);
        }

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(save);
    }






    public String getAnalyticsMajorString (){
        return this.getResources().getString(R.string.analytics_res_major_finals_bracket);
    }

    //******************************* LIFECYCLE : UI ******************************//
    protected void populateViews() {
        // The layout must be in place before super.populateViews and the findViewById calls below.
        setContentView(R.layout.league_draw_bracket_activity);
        super.populateViews();
        
        tabLayout = (TabLayout) findViewById(R.id.tab_segmented_tabs);

        // Tabs stay hidden until updateDrawData attaches an adapter and sets them visible.
        tabLayout.setVisibility(View.INVISIBLE);

        setCompSelector();

        viewPager = (ViewPager) findViewById(R.id.tab_segmented_viewpager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The page index itself becomes currentRound, not the round number from the data.
                currentRound = position;

                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                    // The reported value is the page position plus 26, the same offset getItem
                    // passes to the fragment; e.g. page 1 reports 27.
                    TMAnalyticsManager.reportDraw(currentCompetition.name, currentRound + 26);
                }

                if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
                    NielsenAnalyticsManager.reportDraw(currentCompetition.name, currentRound + 26);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // ******************** AD METHODS ***********************
    @Override
    public void updateMobileAd() {
        // Forwards ad calls to the parent ad adapter; only this method checks it for null.
        if (parentAdAdapter != null) {
            parentAdAdapter.updateAd(this);
        }
    }

    @Override
    public void setDoubleClickAdExtras (Bundle clickBundle){
        parentAdAdapter.setDoubleClickAdExtras(clickBundle);
    }

    @Override
    public void clearDoubleClickAdExtras (){
        parentAdAdapter.clearDoubleClickAdExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        parentAdAdapter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        parentAdAdapter.onPause();
    }


    @Override
    protected CompetitionFilterData getCompetitionData() {
        // Returns null before the first load completes.
        return this.data;
    }

    private void setCompSelector () {
        this.compSelector = (ViewGroup) this.findViewById(R.id.yinz_universal_competition_selector_view);
        // The selector starts hidden, and its clicks are routed to this activity's onClick.
        this.compSelector.setVisibility(View.GONE);
        compIcon = (ImageView) this.findViewById(R.id.competition_icon);
        this.compSelector.setOnClickListener(this);
        compName = (TextView) compSelector.findViewById(R.id.competition_name);

        this.compName.setTypeface(FontService.RL2Regular(this));
    }

    private void hideCompSelector() {
        compSelector.setVisibility(View.GONE);
    }

    private void showCompSelector() {
        compSelector.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Perform normal initialization
        super.onCreateOptionsMenu(menu);

        // Force tint on menu icons
        MenuItem competitionItem = menu.findItem(R.id.action_competition);
        // The menu item may not exist in the inflated menu, so tinting is skipped when it is
        // absent.
        if (competitionItem != null) {
            tintMenuIcon(this, competitionItem);
        }

        return true;
    }




//******************************* COMPETITION FILTER *****************************//

    public void updateDrawData(ScoresData newData) {

        TMAnalyticsManager.reportClickTracking("Draw:Competition selection");

        if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
            NielsenAnalyticsManager.reportDraw(
                    newData.selectedCompetition.name, newData.selectedRound.id_int);
        }

        tabLayout.setVisibility(View.INVISIBLE);
        viewPager.setAdapter(null);
        adapter = null;

        Log.d(TAG, "aa" + newData.weeks.current + " minround:" + minRound + " length=" + newData.weeks.weekArray.length);

        // The weekArray lengths cancel, leaving current minus minRound; e.g. current "27" and
        // minRound 26 give currentRound 1.
        currentRound = newData.weeks.weekArray.length - minRound - (newData.weeks.weekArray.length - Integer.parseInt(newData.weeks.current));

        currentCompetition = newData.selectedCompetition;

        // favoriteTeamSelected comes from the superclass and decides whether one page or four are
        // built.
        if (favoriteTeamSelected) {
            numRounds = 1;
        } else {
            numRounds = 4;
        }

        DLog.v("ADBMOBILE", "Changing competition in updateDrawData to : " + currentCompetition.name + ", Selected round id is: " + newData.selectedRound.id_int);

        // setupWithViewPager creates one tab per adapter page and uses getPageTitle for the tab
        // labels.
        adapter = new LeagueDrawFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);

        // Cannot set current item as position because draw weeks are not 0 indexed
        if(numRounds > 1) {
            // Tab indexes are zero-based and round ids are not, so round id 3 selects tab 2;
            // getTabAt returns null when the index is out of range.
            TabLayout.Tab tab = tabLayout.getTabAt(newData.selectedRound.id_int - 1);
            if(tab!= null) tab.select();
        }

        if (currentCompetition != null) {
            // When the league competition id matches the favourite team id, the header shows the
            // team name in upper case and the tab strip is removed from the layout.
            if (CompIdforLeague.equals(favTeamId)){
                compName.setText(favTeamName.toUpperCase());
                tabLayout.setVisibility(View.GONE);
            }
            else {
                compName.setText(currentCompetition.name);
            }
        }
    }

    @Override
    public void onLoadBegin(boolean refresh)
    {
        // Called when a load starts.
        hideSpinner();
    }

    @Override
    public void onLoadComplete(int function)
    {
        // Called when a load finishes; the spinner is hidden through a posted call.
        postHideSpinner();
    }

    //******************************* DATA LOADING *******************************//
    @Override
    protected void initLoaders() {
        super.initLoaders();
        tabsLoader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected String getLoadingUrl() {
                // The URL is the base URL plus the scores path, then "?" and the current filter
                // parameters, so a change of competition filter changes the request.
                return BaseConfig.getBaseUrl() + LeagueDrawBracketActivity.this.getResources().getString(R.string.LOADING_PATH_GAME_SCORES) + "?" + currentFilterParamValues();
            }
            @Override
            protected String getLoadingId() {
                return null;
            }

            @Override
            protected boolean loadRequired ()
            {
                // Always true, so every dispatch fetches fresh data.
                return true;
            }
        };

        // Location can be used.
        tabsLoader.reportLocationParameters(true);

        tabsWrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void populateCallback() {
                populate();
            }

            @Override
            public void loadCallback(Node xml) {
                // The parsed result also feeds getCompetitionData and the adapter's page titles.
                data = new ScoresData(xml);

                if (data != null) {
                    LeagueDrawBracketActivity.this.currentCompetition = data.selectedCompetition;
                    // Keeps the superclass's competition id in step with the competition the
                    // server selected.
                    LeagueDrawBracketActivity.this.currentCompId = data.selectedCompetition.id;
                }
            }

            @Override
            public void loadJSONCallback (String json){}
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        tabsLoader.dispatchLoad(tabsWrapper, true);
    }

    @Override
    public void onClick(View v) {
        // Taps on the selector toggle the competition list, and the click is still passed on to
        // the superclass.
        if (compSelector != null && v.equals(compSelector)) {
            toggleCompetitionList();
        }
        super.onClick(v);
    }


    private LeagueDrawBracketFragment getFragment(){
        LeagueDrawBracketFragment drawFragment = null;
        LeagueDrawFragmentPagerAdapter currAdapter = (LeagueDrawFragmentPagerAdapter) viewPager.getAdapter();
        if (currAdapter!= null)
            drawFragment = (LeagueDrawBracketFragment) currAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());

        return drawFragment;
    }

    @Override
    public boolean refresh (boolean manual){
        // The visible page is refreshed before the superclass refresh runs.
        LeagueDrawBracketFragment drawFragment = getFragment();
        if (drawFragment != null) {
            drawFragment.refresh();
        }
        return super.refresh(manual);
    }

    //******************************* POPULATE AND TAB ADAPTER **********************************//


    private void populate() {
        // Returns early when the activity is finishing, so no views are touched after the load
        // returns.
        if (isFinishing()) {
            return;
        }

        if (this.currentCompetition != null) {
            this.compName.setText(this.currentCompetition.name);
            Picasso.get()
                    .load(this.currentCompetition
                    .logoUrl).into(compIcon);
            // The logo is requested, but the icon view is then hidden.
            compIcon.setVisibility(View.GONE);
        }

        updateDrawData(data);

        if (screenViewTabListener != null) {
            // Without this removal, each reload would add another listener, and every tab change
            // would report several screen views.
            this.tabLayout.removeOnTabSelectedListener(screenViewTabListener);
        }
        screenViewTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Bundle bundle = new Bundle();
                // The screen name joins the competition name and the tab label, e.g.
                // "/draw/<competition>/<tab text>".
                bundle.putString("screen_name", "/draw/"+ data.selectedCompetition.name + "/" + tab.getText());
                FirebaseManager.reportScreenView(bundle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        this.tabLayout.addOnTabSelectedListener(screenViewTabListener);

        // Cannot set current item as position because draw weeks are not 0 indexed
        if(numRounds > 1) {
            TabLayout.Tab tab = null;
            // updateDrawData has just set currentRound; a negative value (current week below
            // minRound) falls back to the round id minus one.
            if(currentRound >= 0){
                tab = tabLayout.getTabAt(currentRound);
            }else {
                tab = tabLayout.getTabAt(data.selectedRound.id_int - 1);
            }
            if(tab!= null) {
                tab.select();
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "/draw/"+ data.selectedCompetition.name + "/" + tab.getText());
                // Selecting the tab programmatically also reports the screen view here, for the
                // tab that is shown first.
                FirebaseManager.reportScreenView(bundle);
            }
        }
    }

    /**
     * Builds one bracket fragment per page, up to numRounds, and reads the activity's shared
     * fields each time it is asked for a page.
     */
    protected class LeagueDrawFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public LeagueDrawFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem (int position) {
            DLog.v("LEAGUEDRAWCHECK", "Get item called for comp: " + currentCompetition.id + ", round " + (position + 1));
            Fragment f = null;

            if (currentCompetition != null) {
                // The fragment gets the page position plus 26 and the competition id; e.g. page 0
                // gives 26 and page 3 gives 29.
                f = LeagueDrawBracketFragment.newInstance(position + 26, currentCompetition.id);
            } else {
                // Used when no competition has been chosen yet.
                f = LeagueDrawBracketFragment.newInstance(0, "1");
            }

            return f;
        }

        @Override
        public int getCount ()
        {
            return numRounds;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if(CompIdforLeague.equals(favTeamId)){
                // In favourite-team mode the single tab is labelled with the last four characters
                // of the first score group's name, so that name must be at least four long.
                return data.scoreGroups.get(0).name.substring(data.scoreGroups.get(0).name.length()-4);
            }

            // Only show the name if its valid in the weeks array, otherwise show default string based on index
            if (data != null && data.weeks != null && (position + 25 < data.weeks.weekArray.length)) {
                // Page positions map to week names from index 25 onward; e.g. position 0 reads
                // weekArray[25], and an array of 25 or fewer entries falls back to "Round 1".
                return data.weeks.weekArray[(position+25)];
            } else {
                return "Round " + (position+1);
            }
        }
    }

    @Override
    protected int getMenuResource() {
        return R.menu.empty;
    }

    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }

    @Override
    protected boolean isTopLevelActivity() {
        return true;
    }

    /**
     * Static counters shared by every instance of this activity.
     */
    static int overallScroll = 0;
    static int diffY = 0;

    @Override
    public boolean shouldAutoupdate()
    {
        return true;
    }
}
