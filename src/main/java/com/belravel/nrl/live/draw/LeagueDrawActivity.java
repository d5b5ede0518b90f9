/*
 * Shows a competition's draw as a pager with one tab per round, loading scores data from the
 * server and rebuilding the tabs each time new data arrives. initLoaders builds a loader whose URL
 * carries the current filter parameters, and dispatchLoaders starts it. loadCallback parses the
 * response into data and settles currentCompetition, then populateCallback calls populate, which
 * rebuilds the pager through updateDrawData and reselects a round. The static currentRound is
 * shared state: the page listener writes it, instance state saves it, and populate reads it to
 * restore the user's round, falling back to the server's selected round.
 */
package com.belravel.nrl.live.draw;

import android.os.Bundle;
import android.text.TextUtils;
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

public class LeagueDrawActivity extends CompetitionFilterActivity {

	public static final String SAVE_INSTANCE_CURRENT_ROUND = "Draw activity current round";
	public static final String SAVE_INSTANCE_CURRENT_COMPETITION = "Draw activity current comp";
	/**
	 * Object hash of a class, so the id is only stable within one process run.
	 */
	public static final int LOADER_TYPE = LeagueDrawFragment.class.hashCode();

	/**
	 * Static, so it is shared by every instance and outlives a single activity while the process
	 * lives; -1 means no round chosen yet.
	 */
	public static int currentRound = -1;

	TextView compName;
	ViewGroup compSelector;

	protected ViewPager viewPager;
	protected TabLayout tabLayout;
	/**
	 * Page count reported by the adapter; forced to 1 when a favourite team is selected.
	 */
	private int numRounds = 1;

	private ImageView compIcon;

	private Competition currentCompetition;

	private ScoresData data;

	private DataLoader tabsLoader;
	private DataLoader.LoadFunctionWrapper tabsWrapper = null;

	protected FragmentStatePagerAdapter adapter;

	private TabLayout.OnTabSelectedListener tabSelectedListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Round and competition are restored into this class's own fields, because super receives
		// a different bundle below.
		if(savedInstanceState != null) {
			currentRound = savedInstanceState.getInt(SAVE_INSTANCE_CURRENT_ROUND);
			if(savedInstanceState.getSerializable(SAVE_INSTANCE_CURRENT_COMPETITION) != null){
				currentCompetition = (Competition) savedInstanceState.getSerializable(SAVE_INSTANCE_CURRENT_COMPETITION);
			}
		}

		String deepLink = getIntent().getStringExtra("Deep link");

		// Super gets a fresh bundle holding only the deep link, possibly null, as the filter's
		// current competition id, not the saved state.
		Bundle newBundle = new Bundle();
		newBundle.putString("Filter Activity current comp id", deepLink);

		super.onCreate(newBundle);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		if(currentCompetition!=null){
			savedInstanceState.putSerializable(SAVE_INSTANCE_CURRENT_COMPETITION, currentCompetition);
		}

		// Saving currentRound lets populate reselect the same tab after recreation.
		savedInstanceState.putInt(SAVE_INSTANCE_CURRENT_ROUND, currentRound);
		super.onSaveInstanceState(savedInstanceState);
	}

	protected void populateViews() {
		setContentView(R.layout.league_draw_activity);
		super.populateViews();

		tabLayout = findViewById(R.id.tab_segmented_tabs);
		// The tab bar stays invisible until updateDrawData has built tabs for real data.
		tabLayout.setVisibility(View.INVISIBLE);
		setCompSelector();

		viewPager = findViewById(R.id.tab_segmented_viewpager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Positions are 0-based; analytics get the 1-based round, so page 2 is reported as
				// round 3.
				currentRound = position;

				if(TMAnalyticsManager.OMNITURE_ENABLED) {
					TMAnalyticsManager.reportDraw(currentCompetition.name,currentRound+1);
				}

				if(NielsenAnalyticsManager.NIELSEN_ENABLED) {
					NielsenAnalyticsManager.reportDraw(currentCompetition.name, currentRound + 1);
				}
			}
		});
	}

	@Override
	protected CompetitionFilterData getCompetitionData() {
		// Last parsed scores data, or null before the first load completes.
		return data;
	}

	private void setCompSelector() {
		compSelector = findViewById(R.id.yinz_universal_competition_selector_view);
		compIcon = findViewById(R.id.competition_icon);


		compSelector.setOnClickListener(this);

		compName = compSelector.findViewById(R.id.competition_name);
		compName.setTypeface(FontService.RL2Regular(this));
	}

	private void hideCompSelector() {
		compSelector.setVisibility(View.GONE);
	}

	private void showCompSelector() {
		compSelector.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

		final MenuItem search = menu.findItem(R.id.action_competition);
		if (search != null) {
			// The competition action is tinted only if the inflated menu contains it.
			tintMenuIcon(LeagueDrawActivity.this, search);
		}

		return true;

	}

	public void updateDrawData(ScoresData newData) {

		TMAnalyticsManager.reportClickTracking("Draw:Competition selection");
		if (NielsenAnalyticsManager.NIELSEN_ENABLED)
			NielsenAnalyticsManager.reportDraw(newData.selectedCompetition.name, newData.selectedRound.id_int);

		// Clearing the adapter first makes the pager drop pages of the previous competition before
		// the new adapter builds fresh ones.
		tabLayout.setVisibility(View.INVISIBLE);
		viewPager.setAdapter(null);
		adapter = null;
		// Reset because the old round index may not exist in the new competition; populate keeps
		// its own copy beforehand.
		currentRound = -1;

		currentCompetition = newData.selectedCompetition;
		if (favoriteTeamSelected) {
			numRounds = 1;
		} else {
			numRounds = newData.weeks.size();
		}

		DLog.v("ADBMOBILE", "Changing competition in updateDrawData to : " + currentCompetition.name + ", Selected round id is: " + newData.selectedRound.id_int);

		adapter = new LeagueDrawFragmentPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);

		// Rebuilds the tabs from the new adapter's page titles.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setVisibility(View.VISIBLE);

		if (numRounds > 1) {
			// Round ids are 1-based while tab indexes are 0-based, so round id 5 selects tab 4.
			TabLayout.Tab currentTab = tabLayout.getTabAt(newData.selectedRound.id_int - 1);
			if(currentTab != null)
				currentTab.select();
		}

		//Setting comp or favourite team name if selected:
		if (currentCompetition != null) {

			// When the league competition id equals the favourite team id, the tab bar is hidden
			// and the team name is shown in upper case.
			if (CompIdforLeague.equals(favTeamId)) {
				compName.setText(favTeamName.toUpperCase());
				tabLayout.setVisibility(View.GONE);
			} else {
				compName.setText(currentCompetition.name);
			}
		}
	}

	@Override
	public void onLoadBegin(boolean isReloading) {
		hideSpinner();
	}

	@Override
	public void onLoadComplete(int loaderType) {
		postHideSpinner();
	}

	@Override
	protected void initLoaders() {
		super.initLoaders();

		tabsLoader = new DataLoader(LOADER_TYPE, this) {
			@Override
			protected String getLoadingUrl() {
				// Base URL, then the scores path, then "?" and the current filter parameters, so a
				// filter change alters the request.
				return BaseConfig.getBaseUrl() + LeagueDrawActivity.this.getResources().getString(R.string.LOADING_PATH_GAME_SCORES) + "?" + LeagueDrawActivity.this.currentFilterParamValues();
			}

			@Override
			protected String getLoadingId() {
				return null;
			}

			@Override
			protected boolean loadRequired() {
				return true;
			}
		};
		tabsLoader.reportLocationParameters(true);

		tabsWrapper = new DataLoader.LoadFunctionWrapper() {

			@Override
			public void populateCallback() {
				populate();
			}

			@Override
			public void loadCallback(Node node) {
				data = new ScoresData(node);

				if (data != null) {
					// A round picked on an earlier visit or in another competition is not kept.
					if (currentCompetition == null || !TextUtils.equals(currentCompetition.id, data.selectedCompetition.id))
						currentRound = -1;
					// Also stored as currentCompId for the filter logic in the base class.
					currentCompetition = data.selectedCompetition;
					currentCompId= data.selectedCompetition.id;
				}

			}

			@Override
			public void loadJSONCallback(String s) {
			}
		};
	}

	protected void dispatchLoaders() {
		super.dispatchLoaders();
		tabsLoader.dispatchLoad(tabsWrapper, true);
	}

	/*
	 * Opens the competition list when the competition selector is clicked.
	 */
	@Override
	public void onClick(View view) {
		// compSelector is null until populateViews runs; super.onClick still handles every click.
		if (compSelector != null && view.equals(compSelector)) {
			toggleCompetitionList();
		}

		super.onClick(view);
	}

	private LeagueDrawFragment getFragment() {

		LeagueDrawFragmentPagerAdapter adapter = (LeagueDrawFragmentPagerAdapter) viewPager.getAdapter();
		LeagueDrawFragment fragment = null;
		if (adapter != null) {
			// FragmentStatePagerAdapter returns the fragment already shown at this position, or
			// creates one if none exists.
			fragment = (LeagueDrawFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
		}
		return fragment;
	}

	@Override
	public boolean refresh(boolean force) {
		// The visible round's fragment reloads itself before the base refresh runs.
		LeagueDrawFragment fragment = getFragment();
		if (fragment != null) {
			fragment.refresh();
		}
		return super.refresh(force);

	}

	private void populate() {
		// Skips touching views once the activity is finishing, since load callbacks can arrive
		// late.
		if (this.isFinishing()) return;

		if (currentCompetition != null) {
			compName.setText(currentCompetition.name);
			Picasso.get().load(currentCompetition.logoUrl).into(compIcon);
			compIcon.setVisibility(View.VISIBLE);
		}

		// Captured before updateDrawData resets currentRound to -1, so the user's round survives
		// the rebuild.
		int chosenRound = currentRound;
		updateDrawData(data);
		// Removing the previous listener stops repeated populate calls from stacking listeners and
		// reporting each tab view more than once.
		if (tabSelectedListener != null)
			tabLayout.removeOnTabSelectedListener(tabSelectedListener);
		tabSelectedListener = new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				Bundle params = new Bundle();
				// Screen name is "/draw/", the competition name, "/", then the tab title, for
				// example "/draw/<competition>/Round 3".
				params.putString("screen_name", "/draw/" + data.selectedCompetition.name + "/" + tab.getText());
				FirebaseManager.reportScreenView(params);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {


			}
		};
		tabLayout.addOnTabSelectedListener(tabSelectedListener);

		//Setting appropriate tab selected.
		if (numRounds > 1) {
			// A stored round wins; otherwise the server's round is used, so chosenRound -1 with
			// round id 3 selects tab 2.
			TabLayout.Tab currentTab = chosenRound >= 0 ? tabLayout.getTabAt(chosenRound) : tabLayout.getTabAt(data.selectedRound.id_int - 1);
			if (currentTab != null) {
				currentTab.select();
				Bundle params = new Bundle();
				params.putString("screen_name", "/draw/" + data.selectedCompetition.name + "/" + currentTab.getText());
				FirebaseManager.reportScreenView(params);
			}
		}
	}
	

	protected class LeagueDrawFragmentPagerAdapter extends FragmentStatePagerAdapter {
		public LeagueDrawFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page is a fragment for round position + 1 of the current competition.
			String compId = currentCompetition.id;
			DLog.v("LEAGUEDRAWCHECK", "Get item called for comp: " + compId + ", round " + (position + 1));



			if (currentCompetition != null) {
				return LeagueDrawFragment.newInstance(position + 1, currentCompetition.id);
			}

			return LeagueDrawFragment.newInstance(0,"1");
		}

		@Override
		public int getCount() {
			// Matches numRounds as set by updateDrawData, so the tab count follows the latest
			// data.
			return numRounds;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (CompIdforLeague.equals(favTeamId)) {
				//*** In case of favourite team is selected, the first score group's name is displayed.
				return data.scoreGroups.get(0).name;
			}
			if (data != null && data.weeks != null && position < data.weeks.weekArray.length) {
				// Blank week names fall back to a numbered title, so an empty entry at position 2
				// shows "Round 3".
				return data.weeks.weekArray[position].isEmpty() ? "Round " + (position + 1) : data.weeks.weekArray[position];
			}

			// Used when data is missing or the position is past the end of the week names.
			return "Round " + (position + 1);
		}
	}

	@Override
	public String getAnalyticsMajorString() {
		return getResources().getString(R.string.analytics_res_major_scores);
	}

	@Override
	protected int getMenuResource() {
		// An empty menu resource; the base class adds its own items in onCreateOptionsMenu.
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

	@Override
	public boolean shouldAutoupdate() {
		// The draw asks the base activity to keep reloading its data automatically.
		return true;
	}
}
