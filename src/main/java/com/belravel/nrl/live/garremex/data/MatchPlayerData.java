/*
 * Builds a game's lineup from one XML node. It reads home and away team info, then the first two
 * Section children as starters and reserves, then which team is shown by default.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Class containing the lineup data of both teams for a game: team info, starters and reserves.
 */
@SuppressWarnings("UnusedDeclaration")
public class MatchPlayerData implements Serializable {

	public static final String NODE_HOME = "HomeTeam";
	public static final String NODE_DEF = "DefaultTeam";
	public static final String NODE_AWAY = "AwayTeam";
	
	public enum Team {
		Home, Away;
		
		/**
		 * Any value other than exactly "A" maps to Home, and a null string throws
		 * NullPointerException.
		 */
		public static Team fromString(String s) {
			if (s.equals("A")) return Away;
			else return Home;
		}
	}
	
	private static final long serialVersionUID = -235483289537164838L;
	
	public String gameId;
	public MatchTeam homeTeam, awayTeam;
    public MatchTeamSection starters, reserves;
	public Team defaultTeam;
	
	public MatchPlayerData(Node node, String gameId) {
		this.gameId = gameId;
		homeTeam = new MatchTeam(node.getChildWithName(NODE_HOME), true);
		awayTeam = new MatchTeam(node.getChildWithName(NODE_AWAY), false);
		// If get(1) fails, starters is rebuilt too, even though it parsed. Both sections then fall
		// back together to ones built from an empty Node.
		try {
			starters = new MatchTeamSection(node.getChildrenWithName("Section").get(0));
			reserves = new MatchTeamSection(node.getChildrenWithName("Section").get(1));
		} catch (Exception e) {
			starters = new MatchTeamSection(new Node());
			reserves = new MatchTeamSection(new Node());
			e.printStackTrace();
		}
		defaultTeam = Team.fromString(node.getTextForChild(NODE_DEF));
	}
}
