/*
 * Parses a Venue node into plain fields. Id, name and capacity come from attributes, while
 * address, city and image URL come from child text. home_teams gathers each HomeTeams/Team TriCode
 * in document order, and the list fragment uses these codes to look up team logos.
 */
package com.belravel.nrl.live.venue.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class Venue implements Serializable 
{
	public String id, name, capacity, address, city, image_url;
	public List<String> home_teams;
	
	public Venue(Node venue)
	{
		id = venue.getAttributeWithName("Id");
		name = venue.getAttributeWithName("Name");
		capacity = venue.getAttributeWithName("Capacity");
		address = venue.getTextForChild("Address");
		city = venue.getTextForChild("City");
		image_url = venue.getTextForChild("ImageUrl");
		
		Node home_teams_node = venue.getChildWithName("HomeTeams");
		// The HomeTeams node is dereferenced without a check.
		List<Node> team_list = home_teams_node.getChildrenWithName("Team");
		home_teams = new LinkedList<String>();
		for (Node team : team_list)
		{
			home_teams.add(team.getAttributeWithName("TriCode"));
		}
	}
}
