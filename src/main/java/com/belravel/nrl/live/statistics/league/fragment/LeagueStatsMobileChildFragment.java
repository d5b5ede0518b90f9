/*
 * Loads the leader list for one stats category tab and shows it in a RecyclerView. newInstance
 * stores a prepared query string and the players/clubs type in the arguments, and onCreate reads
 * them back. initLoaders builds a loader whose URL joins the base URL, the stats leaders path, an
 * isTeam flag and that query. loadWithNode parses the response into LeagueStatsData, and populate
 * hands it to the adapter. The click listener has to be set before onCreateView, because the
 * adapter captures it once when it is built.
 */
package com.belravel.nrl.live.statistics.league.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.statistics.league.data.LeagueStatsData;
import com.belravel.nrl.live.statistics.league.list.LeagueStatsRVAdapter;

/**
 * This is a child fragment for Mobile layouts, to display the league stats info.
 * It contains the data load for stats values within a stats category tab for either players or clubs
 * The values are shown in a RecyclerView
 */
public class LeagueStatsMobileChildFragment extends LoadingFragment {

	/**
	 * Argument keys used by newInstance and onCreate; the query value is an already encoded filter
	 * query string built by the parent pager.
	 */
	public static final String ARGS_QUERY = "league stats mobile fragment data";
	public static final String ARGS_TYPE = "league stats mobile fragment statType";

	protected DataLoader statsLoader;
	private LeagueStatsRVAdapter.OnStatsItemClickListener listener;

	private RecyclerView recyclerView;
	private LeagueStatsRVAdapter adapter;

	private String queryString;
	private LeagueStatsDataFragment.Type statType;
	private LeagueStatsData statsData;						// the current stats data

	public LeagueStatsMobileChildFragment() {
		super();
	}

	/**
	 * The only shown way to supply the arguments; onCreate reads them without a null check, so
	 * creating the fragment without arguments fails there.
	 */
	public static LeagueStatsMobileChildFragment newInstance(String query, LeagueStatsDataFragment.Type type) {
		Bundle args = new Bundle();
		args.putString(ARGS_QUERY, query);
		args.putSerializable(ARGS_TYPE, type);
		LeagueStatsMobileChildFragment fragment = new LeagueStatsMobileChildFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		queryString = args.getString(ARGS_QUERY);
		statType = (LeagueStatsDataFragment.Type)args.getSerializable(ARGS_TYPE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// Relies on the layout from getLayoutId containing this RecyclerView, which the superclass
		// view is expected to inflate.
		recyclerView = (RecyclerView) v.findViewById(R.id.league_stats_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
		// The listener is read only here, so a later setStatsClickListener call does not reach an
		// adapter that already exists.
		adapter = new LeagueStatsRVAdapter(listener);
		recyclerView.setAdapter(adapter);
		return v;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.league_stats_mobile_fragment;
	}

	@Override
	protected boolean shouldRefreshOnResume() {
		// Resuming does not reload the list; data stays as loaded until a dispatch or refresh.
		return false;
	}

	public void setStatsClickListener(LeagueStatsRVAdapter.OnStatsItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void initLoaders() {
		// Loader id comes from the enum ordinal: PLAYERS gives 0, CLUBS gives 1.
		statsLoader = new DataLoader(statType.ordinal(), this) {
			@Override
			protected String getLoadingUrl() {
				// For CLUBS with queryString "a=1" the URL becomes base URL + stats leaders path +
				// "?isTeam=true&a=1"; the query always follows an "&", so it must not start with
				// "?".
				final String isTeam = "?isTeam=" + ((statType==LeagueStatsDataFragment.Type.CLUBS)? "true" : "false");
				return BaseConfig.getBaseUrl()+getString(getLoadingPath())+isTeam + "&" +queryString;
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
		// Every dispatch forces a load, since loadRequired always returns true and true is passed
		// here.
		statsLoader.dispatchLoad(true);
	}
	protected void dispatchLoadersRefresh(boolean showRefreshAnimation){
		super.dispatchLoadersRefresh(showRefreshAnimation);
		statsLoader.dispatchLoad(true);
	}
	@Override
	protected void loadWithNode(int loaderId, Node node) {
		// Create the data
		statsData = new LeagueStatsData(node);
	}
	@Override
	protected void populate(int loaderId) {
		super.populate(loaderId);
		// The boolean tells the adapter whether rows are clubs (true) or players (false).
		adapter.setStatsData(statsData, (statType == LeagueStatsDataFragment.Type.CLUBS));
	}
}
