/*
 * Shows a team-list screen with one swipeable tab per game, taken from a scores feed filtered by
 * the current competition, plus a horizontal strip of player cards. populateViews finds the views.
 * initLoaders builds a DataLoader whose URL carries the current filter parameters, and
 * dispatchLoaders starts it. loadCallback parses the response into ScoresData, and
 * populateCallback then runs populate, which flattens the days into games, builds the pager
 * adapter, links the tabs and reports analytics. The inner adapter reads the games and numGames
 * fields. populate reads data, so it relies on loadCallback having set data first.
 */
package com.belravel.nrl.live.team;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.CompetitionFilterActivity;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.CompetitionFilterData;
import com.belravel.nrl.live.draw.data.Day;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.draw.data.ScoresData;
import com.belravel.nrl.live.statistics.player.PlayerActivity;
import com.belravel.nrl.live.team.data.PositionPlayer;
import com.belravel.nrl.live.team.view.LinearLayoutManager;
import com.belravel.nrl.live.team.view.TeamCardRecyclerViewDecorator;
import com.belravel.nrl.live.team.view.TeamListRow;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;

public class TeamListActivity extends CompetitionFilterActivity implements TeamListRow.TeamListPlayerSelectedInterface, View.OnClickListener
{
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    private ScoresData data;
    protected FragmentStatePagerAdapter adapter;
    private DataLoader tabsLoader;
    private DataLoader.LoadFunctionWrapper tabsWrapper;
    private ArrayList<Game> games;
    /**
     * Makes the first-page analytics in populate fire once per activity instance, even when a
     * refresh runs populate again.
     */
    private boolean firstLoad = true;
    /**
     * populate replaces this with games.size() before it creates the adapter, so getCount matches
     * the games list.
     */
    private int numGames = 1;
    private int playerPosition;
    /**
     * The class hash gives a per-class loader type for the DataLoader built in initLoaders.
     */
    public static final int LOADER_TYPE = TeamListActivity.class.hashCode();

    // Card View Stuff
    private RecyclerView playerCardRecyclerView;
    private PlayerCardAdapter cardAdapter;
    private LinearLayoutManager layoutManager;
    private View playerCardTint;
    /**
     * While true, showBottomTabBar hides the bottom tab bar; the close button in onClick sets it
     * back to false.
     */
    private boolean cardsShowing = false;

    public static final String SAVE_INSTANCE_CURRENT_ROUND = "Team list activity current round";
    public static final String SAVE_INSTANCE_GAMES_DATA = "Team list activity game data";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public void populateTitlebar()
    {
        super.populateTitlebar();

        // Clears the toolbar children, including any logo added by an earlier call, before this
        // method adds its own views.
        titlebar.removeAllViews();

        Drawable d = titlebar.getNavigationIcon();
        // Setting the same icon again puts the navigation button back into the toolbar after
        // removeAllViews took it out.
        titlebar.setNavigationIcon(d);

        View view = LayoutInflater.from(this).inflate(R.layout.titlebar_text_view, null);
        TextView text_view = (TextView)view.findViewById(R.id.titlebar_center_text);
        text_view.setText("TEAM LISTS");
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.titlebar_color));
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        view.setLayoutParams(lp);
        actionBar.setCustomView(view, new Toolbar.LayoutParams(Gravity.CENTER));

        // Hide the default title image
        titlebarImageView.setVisibility(View.GONE);

        // Process logo on right side of titlebar
        titlebarImageView2 = new ImageView(this);
        d = ContextCompat.getDrawable(this, R.drawable.symetia_logo);
        // The logo is 25 by 24 dp. Its bottom margin is both title margins plus 10 dp, which lifts
        // it off the toolbar's bottom edge once gravity is set to BOTTOM | RIGHT.
        lp = new Toolbar.LayoutParams(dpToPixels(25), dpToPixels(24), Gravity.RIGHT);
        lp.setMargins(0, 0, dpToPixels(10), titlebar.getTitleMarginBottom()+titlebar.getTitleMarginTop() + dpToPixels(10));
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        titlebarImageView2.setImageDrawable(d);
        titlebar.addView(titlebarImageView2, lp);
    }

    @Override
    protected void populateViews()
    {
        // The content view is set first, so every findViewById below searches this layout.
        this.setContentView(R.layout.team_list_activity);
        super.populateViews();

        // Card View Stuff
        // Main 'layout' is the Recycler View
        playerCardRecyclerView = (RecyclerView)findViewById(R.id.player_card_recycler_view);
        playerCardTint = findViewById(R.id.player_card_tint);

        cardAdapter = new PlayerCardAdapter(this, BaseConfig.isTabletApp);
        playerCardRecyclerView.setAdapter(cardAdapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        playerCardRecyclerView.setLayoutManager(layoutManager);
        // The card gap is an integer resource in dp that dpToPx turns into pixels for the
        // decorator.
        playerCardRecyclerView.addItemDecoration(new TeamCardRecyclerViewDecorator(dpToPx(this.getResources().getInteger(R.integer.player_card_padding_size))));

        // Tabs
        tabLayout = (TabLayout)findViewById(R.id.tab_segmented_tabs);
        // Tabs stay invisible until populate has attached an adapter and made them visible.
        tabLayout.setVisibility(View.INVISIBLE);
        viewPager = (ViewPager)findViewById(R.id.tab_segmented_viewpager);
    }

    @Override
    protected CompetitionFilterData getCompetitionData() {
        // Stays null until the first loadCallback parses a response.
        return data;
    }

    @Override
    public void onLoadBegin(boolean hadCachedData)
    {
        super.onLoadBegin(hadCachedData);
        // The spinner is hidden as soon as a load begins, and again in onLoadComplete.
        hideSpinner();
    }

    @Override
    public void onLoadComplete(int numTasks)
    {
        super.onLoadComplete(numTasks);
        postHideSpinner();
    }

    protected void initLoaders()
    {
        super.initLoaders();

        // Match (game) info
        this.tabsLoader = new DataLoader(LOADER_TYPE, this)
        {
            @Override protected String getLoadingId() { return null; }
            @Override protected String getLoadingUrl()
            {
                // Builds base URL + scores path + "?isTeamListPage=true&" + filter params; if
                // there are no filter params, the URL ends in "&".
                return BaseConfig.getBaseUrl()+TeamListActivity.this.getResources().getString(R.string.LOADING_PATH_GAME_SCORES)+"?isTeamListPage=true&"+TeamListActivity.this.currentFilterParamValues();
            }
            // Reports that a load is required every time it is asked.
            @Override protected boolean loadRequired() {return true;}
        };
        this.tabsWrapper = new DataLoader.LoadFunctionWrapper()
        {
            @Override public void populateCallback() {populate();}
            @Override public void loadCallback(Node node)
            {
                // Each successful load replaces data wholesale; populate then rebuilds the tabs
                // from it.
                data = new ScoresData(node);
            }
            // JSON responses are ignored; only the XML Node path sets data.
            @Override public void loadJSONCallback(String jsonString){}
        };
    }
    @Override
    protected void dispatchLoaders()
    {
        super.dispatchLoaders();
        this.tabsLoader.dispatchLoad(this.tabsWrapper, true);
    }
    @Override
    protected boolean refresh(boolean force)
    {
        // The tab loader refreshes only when the superclass refresh returns true, and this method
        // returns false in every case.
        if (super.refresh(force))
            this.tabsLoader.refresh(force);
        return false;
    }
    @Override
    protected boolean isLoading() {return this.tabsLoader.isLoading();}

    private void populate()
    {
        // Skips the rebuild when the activity is closing, so no adapter or fragments are set up on
        // a screen that is going away.
        if(isFinishing())
            return;

        // Flattens every day's games into one ordered list. For example, days holding 2 and 3
        // games give 5 tabs in that order.
        games = new ArrayList<Game>();
        for (Day day : data.scoreGroups) {
            for (Game game : day) {
                this.games.add(game);
            }
        }

        numGames = games.size();
        adapter = new LeagueDrawFragmentPagerAdapter(getSupportFragmentManager());
        // Old listeners are cleared before setupWithViewPager, so repeated populate calls don't
        // stack analytics listeners. TabLayout then adds its own listener after the clear.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                if (TMAnalyticsManager.OMNITURE_ENABLED && adapter != null) {
                    TMAnalyticsManager.reportTeamLists(adapter.getPageTitle(index).toString());
                }
                if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
                    NielsenAnalyticsManager.reportTeamLists(adapter.getPageTitle(index).toString());
                }

                Bundle bundle = new Bundle();
                // Screen name is "/more/team-list/" + competition name + "/" + page title, e.g.
                // ".../HOM v AWY".
                bundle.putString("screen_name", "/more/team-list/"+data.selectedCompetition.name+"/"+adapter.getPageTitle(index).toString());
                FirebaseManager.reportScreenView(bundle);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }
        });

        // Page 0 is reported by hand, because setting the adapter shows the first page without a
        // page-selected callback.
        if (firstLoad){
            firstLoad = false;
            if (TMAnalyticsManager.OMNITURE_ENABLED && adapter != null) {
                TMAnalyticsManager.reportTeamLists(adapter.getPageTitle(0).toString());
            }
            if (NielsenAnalyticsManager.NIELSEN_ENABLED && adapter != null) {
                NielsenAnalyticsManager.reportTeamLists(adapter.getPageTitle(0).toString());
            }
            Bundle bundle = new Bundle();
            // With no games, getPageTitle gives "", so the screen name ends in a bare "/".
            bundle.putString("screen_name", "/more/team-list/"+data.selectedCompetition.name+"/"+adapter.getPageTitle(0).toString());
            FirebaseManager.reportScreenView(bundle);
        }

        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerSelected(PositionPlayer player) {

        Intent playerIntent = new Intent(this, PlayerActivity.class);
        // Opens the player screen with only the player id; the tricode extra is added only in the
        // card path in onClick.
        playerIntent.putExtra("Player Activity Player ID", player.id);
        startActivity(playerIntent);

        if (TMAnalyticsManager.OMNITURE_ENABLED) {
            TMAnalyticsManager.reportTeamListPlayerView(player.name);
        }

        if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
            NielsenAnalyticsManager.reportTeamListPlayerView(player.name);
        }
    }

    public void updateTitlebar(Game game)
    {
        // A null game leaves the titlebar unchanged.
        if (game == null)
            return;

        View view = LayoutInflater.from(this).inflate(R.layout.match_centre_titlebar_view, null);
        ImageView left_team_logo = (ImageView) view.findViewById(R.id.titlebar_left_logo);
        ImageView right_team_logo = (ImageView) view.findViewById(R.id.titlebar_right_logo);

        Picasso.get()
                .load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.DARK))
                .into(left_team_logo);

        Picasso.get()
                .load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.DARK))
                .into(right_team_logo);

        // PREVIEW shows date and time with no scores. FINAL shows both scores and the period with
        // no title. Any other state shows both scores, "LIVE" and the upper-cased state string.
        switch (game.state) {
            case PREVIEW:
                format.setViewVisibility(view, R.id.titlebar_left_score, View.GONE);
                format.formatTextView(view, R.id.titlebar_title, game.date_formatted_short_aus.toUpperCase(), true);
                format.formatTextView(view, R.id.titlebar_subtitle, game.time_formatted.toUpperCase(), true);
                format.setViewVisibility(view, R.id.titlebar_right_score, View.GONE);
                break;
            case FINAL:
                format.formatTextView(view, R.id.titlebar_left_score, game.homeTeam.score, true);
                format.formatTextView(view, R.id.titlebar_subtitle, game.period.toUpperCase(), true);
                format.setViewVisibility(view, R.id.titlebar_title, View.GONE);
                format.formatTextView(view, R.id.titlebar_right_score, game.awayTeam.score, true);
                break;
            default:

                format.formatTextView(view, R.id.titlebar_left_score, game.homeTeam.score, true);
                format.formatTextView(view, R.id.titlebar_title, "LIVE", true);
                format.formatTextView(view, R.id.titlebar_subtitle, game.state_string.toUpperCase(), true);
                format.formatTextView(view, R.id.titlebar_right_score, game.awayTeam.score, true);
                break;
        }

        Drawable d = titlebar.getNavigationIcon();
        // Re-applies the navigation icon just read, before the custom view replaces the action bar
        // title.
        titlebar.setNavigationIcon(d);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);

        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        view.setLayoutParams(lp);
        actionBar.setCustomView(view, new Toolbar.LayoutParams(Gravity.CENTER));
    }

    /**
     * A FragmentStatePagerAdapter over the activity's games list; it reads the outer games and
     * numGames fields on every call.
     */
    protected class LeagueDrawFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public LeagueDrawFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Each tab gets a fresh TeamListFragment for the game at the same index in games.
            return TeamListFragment.newInstance(games.get(index), true);
        }

        @Override
        public int getCount() {
            return numGames;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Returns an empty title instead of indexing an empty or unset list.
            if(games == null || games.isEmpty())
                return "";

            Game game = games.get(position);
            // Titles join the two team tricodes, home first, e.g. "HOM v AWY".
            return game.homeTeam.triCode+" v "+game.awayTeam.triCode;
        }
    }


    @Override
    public String getAnalyticsMajorString() {
        return getResources().getString(R.string.analytics_res_major_team_lists);
    }


    public static int dpToPx(int dp) {
        // Uses the system display density and truncates. For example, 10 dp at density 2.625 gives
        // 26.25, which becomes 26 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    @Override
    public void onClick(View view) {
        // Closing the cards hides both the list and its tint overlay, and clears cardsShowing so
        // the bottom tab bar can show again.
        if (view.getId() == R.id.player_card_close) {
            cardsShowing = false;
            playerCardRecyclerView.setVisibility(View.GONE);
            playerCardTint.setVisibility(View.GONE);
        }
        else if (view.getId() == R.id.view_profile_button) {
            // Both tags must be non-null Strings before a profile opens; otherwise the tap only
            // reaches super.onClick.
            if (view.getTag(R.string.player_id) != null && view.getTag(R.string.player_id) instanceof String
                    && view.getTag(R.string.player_tricode) != null && view.getTag(R.string.player_tricode) instanceof String) {

                String playerId = (String) view.getTag(R.string.player_id);
                String playerTricode = (String) view.getTag(R.string.player_tricode);

                Intent intent = new Intent(this, PlayerActivity.class);
                intent.putExtra("Player Activity Player ID", playerId);
                // The tricode extra is added only when the tag is non-empty.
                if(!playerTricode.isEmpty()) {
                    intent.putExtra("Player Activity Tricode", playerTricode);
                }
                this.startActivity(intent);
            }
        }
        // Every click is passed on to the superclass after this class handles its own buttons.
        super.onClick(view);
    }
    @Override
    protected int getMenuResource() {
        // An empty menu resource leaves the toolbar with no menu items.
        return R.menu.empty;
    }

    @Override
    protected boolean isTopLevelActivity() {
        return false;
    }
    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }

    @Override
    protected boolean showBottomTabBar(){
        // The bottom tab bar is hidden exactly while the player cards are showing.
        return cardsShowing?false:true;
    }

}
