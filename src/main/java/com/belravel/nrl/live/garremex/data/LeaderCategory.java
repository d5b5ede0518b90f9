package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Single matchup between home and away player for a category
 */
public class LeaderCategory implements Serializable {
	
	public String title;
	public MatchPlayer homePlayer, awayPlayer;
	
	/**
	 * Both player children are read without a presence check, unlike the category checks in
	 * Leaders.
	 */
	public LeaderCategory(Node node) {
		title = node.getAttributeWithName("Title");
		homePlayer = new MatchPlayer(node.getChildWithName("HomePlayer"));
		awayPlayer = new MatchPlayer(node.getChildWithName("AwayPlayer"));
	}
}
