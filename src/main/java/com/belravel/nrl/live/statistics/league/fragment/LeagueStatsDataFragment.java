/*
 * Declares the contract for fragments that hold league stats data, which can be read and replaced
 * from outside, for either players or clubs.
 */
package com.belravel.nrl.live.statistics.league.fragment;

import com.belravel.nrl.live.activity.FilterFragment;
import com.belravel.nrl.live.statistics.league.data.LeagueStatsData;

public abstract class LeagueStatsDataFragment extends FilterFragment {

	/**
	 * Picks which side of the stats a fragment serves; the enum ordinal also serves as the loader
	 * id in the subclasses.
	 */
	public static enum Type {PLAYERS, CLUBS}

	public abstract LeagueStatsData getLeagueStatsData();
	public abstract void setLeagueStatsData(LeagueStatsData statsData);

}
