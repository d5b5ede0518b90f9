/*
 * Stores one recent-game row: game id, opponent, date and a home flag from the node's attributes.
 * These sit on top of the stat groups the StatsGroups base constructor reads from the same node.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

public class PlayerRecentGameStats extends StatsGroups {
	private static final long serialVersionUID = 8414054797755049824L;
	
	private static final String ATTR_DATE = "Date";
	private static final String ATTR_OPPONENT = "Opponent";
	private static final String ATTR_ID = "Id";
	private static final String ATTR_HOME = "Home";
	
	public String date, opponent, game_id;
	public boolean is_home;

	public PlayerRecentGameStats(Node n) {
		super(n);
		game_id = n.getAttributeWithName(ATTR_ID);
		opponent = n.getAttributeWithName(ATTR_OPPONENT);
		date = n.getAttributeWithName(ATTR_DATE);
		is_home = n.getBooleanAttributeWithName(ATTR_HOME);
	}

}
