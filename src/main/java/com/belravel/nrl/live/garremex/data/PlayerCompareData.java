/*
 * Reads a two-sided stat comparison from one XML node. It takes a title, plus the stat name and
 * value, player name, id, team code and photo link for both the home and the away player.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Data type for comparison between a home team player and an away team player
 */
public class PlayerCompareData implements Serializable {
	
	public String title;
	/**
	 * These fields come in home/away pairs. Each pair is filled from the HomePlayerStat and
	 * AwayPlayerStat children by the same attribute names, so every home field has an away twin
	 * with the same meaning.
	 */
	public String homePlayerStatName, homePlayerName, homePlayerStatValue,
        homePlayerImageUrl, homePlayerId, homePlayerTricode, awayPlayerStatName, awayPlayerName, awayPlayerStatValue, awayPlayerImageUrl, awayPlayerId, awayPlayerTricode;
	
	public PlayerCompareData(Node node) {
		title = node.getAttributeWithName("Title");
		Node homePlayerNode = node.getChildWithName("HomePlayerStat");
		homePlayerStatName = homePlayerNode.getAttributeWithName("StatName");
		homePlayerName = homePlayerNode.getAttributeWithName("PlayerName");
		homePlayerStatValue = homePlayerNode.getAttributeWithName("StatValue");
		// The photo link is read as child text, not as an attribute like the other player fields.
		homePlayerImageUrl = homePlayerNode.getTextForChild("ImageUrl");
        homePlayerId = homePlayerNode.getAttributeWithName("Id");
        homePlayerTricode = homePlayerNode.getAttributeWithName("TeamTricode");

		Node awayPlayerNode = node.getChildWithName("AwayPlayerStat");
		awayPlayerStatName = awayPlayerNode.getAttributeWithName("StatName");
		awayPlayerName = awayPlayerNode.getAttributeWithName("PlayerName");
		awayPlayerStatValue = awayPlayerNode.getAttributeWithName("StatValue");
		awayPlayerImageUrl = awayPlayerNode.getTextForChild("ImageUrl");
        awayPlayerId = awayPlayerNode.getAttributeWithName("Id");
        awayPlayerTricode = awayPlayerNode.getAttributeWithName("TeamTricode");
	}

}
