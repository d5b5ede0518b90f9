/*
 * Builds the recent-games block: a heading plus one PlayerRecentGameStats per matching child, in
 * document order. It is added on top of the StatsGroups base constructor's parsing of the same
 * node.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class RecentGameStats extends StatsGroups implements Serializable {
	private static final long serialVersionUID = -7178322725501861274L;
	
	public String heading;
	public ArrayList<PlayerRecentGameStats> games;
	
	public RecentGameStats(Node n) {
		super(n);
		heading = n.getAttributeWithName("Heading");
		games = new ArrayList<>();
		ArrayList<Node> gameNodes = n.getChildrenWithName("PlayerRecentGameStats");
		for (Node gameNode: gameNodes) {
			games.add(new PlayerRecentGameStats(gameNode));
		}
	}
}
