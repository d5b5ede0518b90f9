/*
 * Reads one team's value for a stat, along with its scaled value, the league maximum and minimum,
 * and its league position.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Data type for a team's ranking in a specific stat
 */
public class Ranking implements Serializable {

	public String statName;
	public float value, scaled_value, league_max_value, league_min_value;
	public int league_position;
	
	public Ranking(Node node) {
		statName = node.getAttributeWithName("StatName");
		value = node.getFloatAttributeWithName("Value");
		scaled_value = node.getFloatAttributeWithName("ScaledValue");
		league_max_value = node.getFloatAttributeWithName("LeagueMaxValue");
		league_min_value = node.getFloatAttributeWithName("LeagueMinValue");
		// Passes 1 as the default value when reading the league position.
		league_position = node.getIntAttributeWithName("LeaguePosition", 1);
	}
}
