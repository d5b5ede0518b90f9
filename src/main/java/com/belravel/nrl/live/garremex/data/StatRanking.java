package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Data type to store rankings of both teams in a specific category.
 */
public class StatRanking implements Serializable {
	
	public String statName;
	public Ranking home, away;
	
	/**
	 * Both team rankings are read unconditionally from the HomeTeamRanking and AwayTeamRanking
	 * children.
	 */
	public StatRanking(Node node) {
		statName = node.getAttributeWithName("StatName");
		home = new Ranking(node.getChildWithName("HomeTeamRanking"));
		away = new Ranking(node.getChildWithName("AwayTeamRanking"));
	}
}
