/*
 * Reads one recent game for a team: its id, name, WLD code, opponent, both team codes, result
 * text, and whether the team played at home.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Data type for a Team's most recent result
 */
@SuppressWarnings("UnusedDeclaration")
public class RecentResult implements Serializable {

	/**
	 * wld holds the WLD attribute as raw text, with no mapping applied.
	 */
	public String gameId, name, wld, opponent, homeTri, awayTri, result;
	public Boolean isHome;
	
	public RecentResult(Node node) {
		gameId = node.getAttributeWithName("Id");
		name = node.getAttributeWithName("Name");
		wld = node.getAttributeWithName("WLD");
		opponent = node.getAttributeWithName("Opp");
		homeTri = node.getAttributeWithName("HomeTeamTricode");
        awayTri = node.getAttributeWithName("AwayTeamTricode");
        result = node.getAttributeWithName("Result");
		isHome = node.getBooleanAttributeWithName("IsHome");
	}
}
