/*
 * Builds a headed stats section from a node and turns each PlayerSeasonStats child into a season
 * row, in document order. The StatsGroups base constructor reads the same node first.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatSection extends StatsGroups {
	private static final long serialVersionUID = 5537097453651358703L;
	
	public String heading;
	public ArrayList<PlayerSeasonStats> seasons;
	
	public PlayerStatSection(Node n) {
		super(n);
		heading = n.getAttributeWithName("Heading");
		seasons = new ArrayList<PlayerSeasonStats>();
		List<Node> seasonNodes = n.getChildrenWithName("PlayerSeasonStats");
		for (Node seasonNode: seasonNodes) {
			seasons.add(new PlayerSeasonStats(seasonNode));
		}
	}
}
