/*
 * Parses a single venue's detail reply. The Venue child becomes a Venue, every Links/Link becomes
 * a Link, and every UpcomingGames/Game becomes a Game, each kept in document order. Any of the
 * three wrapper children is used without a null check.
 */
package com.belravel.nrl.live.venue.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.Game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VenueData implements Serializable
{
	private static final long serialVersionUID = -4211111197831979777L;

	public Venue venue;
	public List<Link> links;
	public ArrayList<Game> upcomingGames;
	
	public VenueData(Node data)
	{
		Node venue_node = data.getChildWithName("Venue");
		venue = new Venue(venue_node);
		
		Node link_list_node = data.getChildWithName("Links");
		List<Node> link_list = link_list_node.getChildrenWithName("Link");
		links = new LinkedList<Link>();
		for (Node link : link_list)
			links.add(new Link(link));
		
		Node game_list_node = data.getChildWithName("UpcomingGames");
		List<Node> game_list = game_list_node.getChildrenWithName("Game");
		upcomingGames = new ArrayList<>();
		for (Node game : game_list)
			upcomingGames.add(new Game(game));
	}
}
