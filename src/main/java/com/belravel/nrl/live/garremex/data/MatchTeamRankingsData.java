/*
 * Builds a titled list of stat rankings, with one StatRanking per Ranking element under the node's
 * Rankings child.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data type for the set of team stat rankings
 */
public class MatchTeamRankingsData extends ArrayList<StatRanking> implements Serializable {
	
	public String title;
	
	public MatchTeamRankingsData(Node node) {
		title = node.getAttributeWithName("Title");
		// Rankings are added in document order.
		for (Node rankingNode: node.getChildWithName("Rankings").getChildrenWithName("Ranking")) {
			super.add(new StatRanking(rankingNode));
		}
	}

}
