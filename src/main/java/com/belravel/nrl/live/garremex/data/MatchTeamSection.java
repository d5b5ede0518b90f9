/*
 * Splits one lineup section node into home and away player lists, each with its own heading, by
 * reading the HomeTeam and AwayTeam children and their Player elements.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
  * Container type for the players of both teams in one lineup section
 */
public class MatchTeamSection implements Serializable {

	private static final long serialVersionUID = -5495427364682308393L;
	
	/**
	 * These lists are initialised at declaration, so they exist before the constructor fills them.
	 * A team with no Player children yields an empty list.
	 */
	public ArrayList<MatchPlayer> homePlayers = new ArrayList<>(), awayPlayers = new ArrayList<>();
	public String homeHeading, awayHeading;
	
	public MatchTeamSection(Node node) {
		Node homeTeam = node.getChildWithName("HomeTeam");
        Node awayTeam = node.getChildWithName("AwayTeam");
        homeHeading = homeTeam.getAttributeWithName("Heading");
        awayHeading = awayTeam.getAttributeWithName("Heading");
        // Players keep document order, and MatchPlayer.isHome is not set here.
        for (Node playerNode: homeTeam.getChildrenWithName("Player")) {
            homePlayers.add(new MatchPlayer(playerNode));
        }
        for (Node playerNode: awayTeam.getChildrenWithName("Player")) {
            awayPlayers.add(new MatchPlayer(playerNode));
        }
	}



}
