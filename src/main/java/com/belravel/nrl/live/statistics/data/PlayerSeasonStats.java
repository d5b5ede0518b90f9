/*
 * Stores one season row of a player's stats, keeping the Year and Team attributes as text. These
 * are added to what the StatsGroups base constructor reads.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

public class PlayerSeasonStats extends StatsGroups {

	private static final long serialVersionUID = -1970782261669617339L;
	
	private static final String ATTR_TEAM = "Team";
	private static final String ATTR_YEAR = "Year";
	
	public String year, team;
	
	public PlayerSeasonStats(Node n) {
		super(n);
		year = n.getAttributeWithName(ATTR_YEAR);
		team = n.getAttributeWithName(ATTR_TEAM);
	}
}
