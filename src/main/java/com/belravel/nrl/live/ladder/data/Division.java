/*
 * Turns one section node into a division table: heading and color come from attributes, each
 * Standing child becomes a row, and rows are sorted by conference rank.
 */
package com.belravel.nrl.live.ladder.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Division extends StatsGroups implements Serializable {
	private static final long serialVersionUID = -7902313429515054125L;

	public String heading;
	public String color;
	public ArrayList<Standing> teams;
	
	public Division(Node node) {
		super(node);
		
		heading = node.getAttributeWithName("Heading");
		color = node.getAttributeWithName("Color");
		
		teams = new ArrayList<Standing>();
		for (Node team : node.getChildrenWithName("Standing")) 
			teams.add(new Standing(team));
		
		sortTeams();
	}
	
	private void sortTeams() {
		Comparator<Standing> teamSorterComparator = new Comparator<Standing>() {
			@Override
			public int compare(Standing team_1, Standing team_2) {
				// Ascending, so rank 1 comes before rank 2; Collections.sort is stable, so equal
				// ranks keep their XML order.
				return ((Integer) team_1.conf_rank).compareTo(team_2.conf_rank);
			}
		};
		Collections.sort(teams, teamSorterComparator);
	}
}
