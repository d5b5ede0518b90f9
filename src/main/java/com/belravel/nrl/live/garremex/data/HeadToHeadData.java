/*
 * Parses a head-to-head record from the attributes of one XML node: games played, home and away
 * wins, ties, and their percentages.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Data class representing head-to-head data
 */
public class HeadToHeadData implements Serializable {

	public String heading;
	public int gamesPlayed, homeWins, awayWins, ties;
	public float homePct, awayPct, tiePct;
	
	public HeadToHeadData(Node node) {
		heading = node.getAttributeWithName("Name");
		// A non-numeric attribute throws partway through, and the catch then resets every count
		// and percentage to zero, so a partial parse is never kept. For example, Played="10" with
		// HomeWon="x" gives gamesPlayed 0, not 10. heading is set before the try and survives.
		try {
		gamesPlayed = Integer.parseInt(node.getAttributeWithName("Played"));
		homeWins = Integer.parseInt(node.getAttributeWithName("HomeWon"));
		awayWins = Integer.parseInt(node.getAttributeWithName("AwayWon"));
		ties = Integer.parseInt(node.getAttributeWithName("Tied"));
		homePct = Float.parseFloat(node.getAttributeWithName("HomePercentage"));
		awayPct = Float.parseFloat(node.getAttributeWithName("AwayPercentage"));
		tiePct = Float.parseFloat(node.getAttributeWithName("TiedPercentage"));
		}
		catch (Exception e) {
			DLog.e("Error parsing head to head data", e);
			gamesPlayed = homeWins = awayWins = ties = 0;
			homePct = awayPct = tiePct = 0.f;
		}
	}
}
