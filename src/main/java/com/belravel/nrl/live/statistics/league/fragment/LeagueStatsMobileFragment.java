/*
 * Shows league stats for players or clubs as a tabbed pager with one tab per item of the stats
 * category filter. The fragment loads stats data for the current filter selections, and that same
 * object serves as the FilterData behind the filter header. populate then builds the pager
 * adapter, whose getItem copies the selections, sets the category to the tab's item and gives the
 * resulting query to a child fragment that loads its own list. Changing page writes the category
 * choice back into the data, and a refresh drops the pager adapter so the next populate rebuilds
 * the tabs. Row clicks either open the team screen for clubs or pass the player id to the host
 * activity.
 */
package com.belravel.nrl.live.statistics.league.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.statistics.league.data.LeagueStatsData;
import com.belravel.nrl.live.statistics.league.list.LeagueStatsRVAdapter;
import com.belravel.nrl.live.statistics.league.list.LeagueStatsRow;
import com.belravel.nrl.live.team.TeamActivity;
import com.belravel.nrl.live.util.data.FilterData;

import java.util.HashMap;
import java.util.Map;

public class LeagueStatsMobileFragment extends LeagueStatsDataFragment {

	/**
	 * Argument key for the players/clubs type; onCreate reads it without a null check, so
	 * instances need newInstance.
	 */
	public static final String ARG_TYPE = "league stats Tab Fragment type";
	public static final String ARG_DATA = "league stats Tab Fragment Data";

	protected Context mContext;
	protected LeagueStatPlayerSelectedListener mListener;

	private LeagueStatsData statsData;						// the current stats data
	protected DataLoader statsLoader;
	protected HashMap<String, String> filterParams;

	protected LeagueStatsDataFragment.Type type;
	protected FragmentStatePagerAdapter adapter;
	protected TabLayout tabLayout;
	protected ViewPager viewPager;

	protected ViewGroup filterFrame;
	protected View filterGroupSubmitButton;
	/**
	 * Index of the last selected page, kept up to date by onPageSelected.
	 */
	protected int currentPosition = 0;
	/**
	 * One listener instance shared by every child fragment the pager creates.
	 */
	private final StatsItemClickListener statsClickListener = new StatsItemClickListener();

	public LeagueStatsMobileFragment() {
		super();
	}
	
	public static LeagueStatsMobileFragment newInstance(LeagueStatsDataFragment.Type type) {
		Bundle args = new Bundle();
		args.putSerializable(ARG_TYPE, type);
		LeagueStatsMobileFragment fragment = new LeagueStatsMobileFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		type = (LeagueStatsDataFragment.Type)args.getSerializable(ARG_TYPE);

		//setup the filter header to not show these in the view - they're still used in the query
		addFilterParamToExcludeFromView("category");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		/* get Filter header components */
		filterFrame = (ViewGroup)v.findViewById(R.id.filter);
		// Assumes the inflated layout contains the filter frame; otherwise this line throws.
		filterGroupSubmitButton = filterFrame.findViewById(R.id.filter_group_submit);

		/* get ViewPager components */
		viewPager = (ViewPager) v.findViewById(R.id.league_stats_viewpager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int i, float v, int i2) {
			}

			/**
			 * Keeps the stats category filter selection in step with the selected page
			 */
			@Override
			public void onPageSelected(int currentPosition) {
				// The parameter shadows the field, so the outer instance is named to store it.
				LeagueStatsMobileFragment.this.currentPosition = currentPosition;
				if (statsData != null) {
					FilterData.Filter statsCategoryFilter = statsData.getStatsCategoryFilter();
					// The size check skips positions without a matching item, e.g. position 3 when
					// the filter has 3 items.
					if (statsCategoryFilter != null && statsCategoryFilter.filterItems.size() > currentPosition) {
						// Keeps the selection in step so the next load URL and the filter header
						// use the category the user paged to.
						statsData.setFilterSelection(statsCategoryFilter, statsCategoryFilter.filterItems.get(currentPosition).id);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});

		/* get TabLayout components */
		tabLayout =  (TabLayout)v.findViewById(R.id.league_stats_tabs);
		// Hidden until populate finds a category filter in loaded data.
		tabLayout.setVisibility(View.INVISIBLE);

		return v;
	}

	protected ViewGroup getFilterFrame() {
		return filterFrame;
	}

	protected View getFilterGroupSubmitButton() {
		return filterGroupSubmitButton;
	}

	/**
	 * Returns null before onCreateView has set the filter frame.
	 */
	protected ViewGroup getFilterListLayout() {
		if (filterFrame != null) {
			return (ViewGroup) filterFrame.findViewById(R.id.filter_item_frame);
		}
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.league_stats_tab_fragment;
	}

	/**
	 * This activity will need to implement this listener interface, as the answers channel for this fragment
	 *
	 */
	public interface LeagueStatPlayerSelectedListener {
		void onPlayerSelected(String id);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		// Player clicks only work if the host activity implements the listener; otherwise they are
		// ignored.
		if (mContext instanceof LeagueStatPlayerSelectedListener) {
			mListener = (LeagueStatPlayerSelectedListener) mContext;
		}
	}
	@Override
	public void onDetach(){
		super.onDetach();
		mContext = null;
		// Dropping the data means the next load URL is built without any filter query.
		statsData = null;
	}
	public LeagueStatsDataFragment.Type getType() {
		return type;
	}
	@Override
	protected void initLoaders() {
		// Loader id from the ordinal, the same scheme the child fragment uses.
		statsLoader = new DataLoader( type.ordinal(), this) {

			@Override
			protected String getLoadingUrl() {
				final String isTeam = "?isTeam=" + ((type==LeagueStatsDataFragment.Type.CLUBS) ? "true" : "false");
				final String params = (statsData==null) ? "" : "&" + statsData.getCurrentFilterQueryString();
				// Without data the URL is base + path + "?isTeam=true" (for CLUBS); with data it
				// also gets "&" plus the current filter query string.
				return BaseConfig.getBaseUrl() + getString(getLoadingPath()) + isTeam + ((statsData==null) ? "" : params);
			}
			@Override
			protected int getLoadingPath() {
				return R.string.LOADING_PATH_STATS_LEADERS;
			}
			@Override
			protected boolean loadRequired() {
				return true;
			}
		};
	}
	@Override
	protected void dispatchLoaders() {
		super.dispatchLoaders();
		DLog.v("Stats","Dispatching loader");
		statsLoader.dispatchLoad(true);
	}
	@Override
	protected void dispatchLoadersRefresh(boolean showRefreshAnimation){
		super.dispatchLoadersRefresh(showRefreshAnimation);
		DLog.v("Stats","Dispatching loader for refresh");
		// Hiding the tabs and clearing both adapters makes populate create a fresh pager adapter
		// and rebind the tabs to the new data.
		tabLayout.setVisibility(View.INVISIBLE);
		viewPager.setAdapter(null);
		adapter = null;
		statsLoader.dispatchLoad(true);
	}
	@Override
	protected void loadWithNode(int loaderId, Node node) {
		// The parsed data also carries the filter definitions and selections the filter header
		// works on.
		statsData = new LeagueStatsData(node);
	}
	@Override
	public LeagueStatsData getLeagueStatsData() {
		return statsData;
	}

	@Override
	public void setLeagueStatsData(LeagueStatsData statsData) {
		this.statsData = statsData;
	}

	@Override
	protected FilterData getFilterData() {
		// The same object backs the filter header and the load URL, so edits in the header feed
		// the next load.
		return statsData;
	}

	@Override
	protected void populate(int loaderId) {
		super.populate(loaderId);
		// getChildFragmentManager needs the fragment to be attached, hence the isAdded check.
		if (statsData != null && isAdded()) {
			final FilterData.Filter statsCategoryFilter = statsData.getStatsCategoryFilter();
			if (statsCategoryFilter != null) {
				//create the adapter at the first available moment, so we don't need to reset it
				if (adapter == null) {
					adapter = new LeagueStatsTabFragmentPagerAdapter(getChildFragmentManager());
				}
				// Only true on the first populate or after a refresh has cleared it, so later
				// populates keep the existing pages.
				if (viewPager.getAdapter() == null) {
					viewPager.setAdapter(adapter);
					tabLayout.setupWithViewPager(viewPager);
				}
				tabLayout.setVisibility(View.VISIBLE);
				// With a single tab there is nothing to choose. Otherwise the saved category
				// selection is restored, falling back to the first tab when its position is
				// negative; selecting the tab moves the pager through setupWithViewPager.
				if (statsCategoryFilter.filterItems.size() > 1) {
					int currentPosition = statsCategoryFilter.positionOfItem(statsCategoryFilter.currentSelectionId);
					TabLayout.Tab selectedTab = currentPosition >= 0 ? tabLayout.getTabAt(currentPosition) : tabLayout.getTabAt(0);
					if (selectedTab != null)
						selectedTab.select();
				}
			}
		}
	}

	/**
	 * This is to handle the page content for individual League Stats category tab pages
	 * This creates the LeagueStatsMobileChildFragment for each tab
	 */
    protected class LeagueStatsTabFragmentPagerAdapter extends FragmentStatePagerAdapter {

		public LeagueStatsTabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * How many TabLayout entries are there
		 */
		@Override
		public int getCount() {
			// Zero pages until data with a category filter exists, which keeps getItem from
			// running against null data.
			if (statsData != null) {
				FilterData.Filter statsCategoryFilter = statsData.getStatsCategoryFilter();
				if (statsCategoryFilter != null && statsCategoryFilter.filterItems != null) {
					return statsCategoryFilter.filterItems.size();
				}
			}
			return 0;
		}

		/* create and return the child fragments, based on the query variable, and the tab position
		 * the query variable allows the fragments to load data async
		 */
		@Override
		public Fragment getItem(int position) {
			// Copies the selections so the parent's map stays unchanged. For example, with
			// selections {p=1} and tab 2, the map gets the category param set to item 2's id and
			// becomes that child's query.
			final HashMap<String, String> queryMap = new HashMap<>(statsData.selections);
			final FilterData.Filter statsCategoryFilter = statsData.getStatsCategoryFilter();
			queryMap.put(statsCategoryFilter.queryParam, statsCategoryFilter.filterItems.get(position).id);
			final String query = FilterData.getFilterQueryStringFor(queryMap);
			// The child loads its own data from this query, so tabs load separately from the
			// parent.
			final LeagueStatsMobileChildFragment fragment = LeagueStatsMobileChildFragment.newInstance(query, type);
			fragment.setStatsClickListener(statsClickListener);
			return fragment;
		}

		/**
		 * Provide the TabLayout entry titles, position specific
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			String result = "";
			if (statsData != null) {
				FilterData.Filter statsCategoryFilter = statsData.getStatsCategoryFilter();
				if (statsCategoryFilter != null) {
					if (position < statsCategoryFilter.filterItems.size()) {
						// Out-of-range positions get an empty title rather than an exception.
						result = statsCategoryFilter.filterItems.get(position).name;
					}
				}
			}
			return result;
		}

		/**
		 * Treats every page as changed, so pages are recreated whenever the data set changes
		 */
		public int getItemPosition(Object object){
			// POSITION_NONE makes the pager drop and recreate every page whenever it checks for
			// data changes.
			return POSITION_NONE;
		}

    }

	/**
	 * This handles the Click on either a team or a player on the Stats list items
	 */
	private class StatsItemClickListener implements LeagueStatsRVAdapter.OnStatsItemClickListener {
		@Override
		public void onStatsItemClick(LeagueStatsRow item) {
			// Reads item.player.id for club rows too, so every row must carry a player object.
			DLog.v("Stats", "OnStatsItemClick() for type: "+item.type+" id: "+item.player.id);
			switch (item.type) {
			case CLUB_STAT:
				// mContext is cleared in onDetach, so clicks after detach do nothing.
				if (mContext != null) {
					Intent intent = new Intent(mContext, TeamActivity.class);
					// Club rows store the team id on the player object, and that id opens the team
					// screen.
					intent.putExtra(TeamActivity.EXTRA_ID, item.player.teamId);
					startActivity(intent);
					// Each analytics report is sent only when its flag is on.
					if (TMAnalyticsManager.OMNITURE_ENABLED) {
						TMAnalyticsManager.reportClubStatsPageClubView(item.player.teamTriCode);
					}
					if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
						NielsenAnalyticsManager.reportClubStatsPageClubView(item.player.teamTriCode);
					}
				}
				break;
			case PLAYER_STAT:
				if (mListener != null) {
					// Player navigation is left to the host activity.
					mListener.onPlayerSelected(item.player.id);
				}
				break;
			}
		}
	}
}
