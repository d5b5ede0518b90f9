package com.belravel.nrl.live.venue.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VenuesData extends ArrayList<Venue> implements Serializable 
{	
	private static final long serialVersionUID = 5978004967140334798L;

	/**
	 * Pre-sizes the list to the number of Venue children, then appends one Venue for each of them
	 * in document order.
	 */
	public VenuesData(Node venues)
	{
		super(venues.countChildrenWithName("Venue"));
		
		List<Node> venue_list = venues.getChildrenWithName("Venue");
		for (Node venue : venue_list)
		{
			this.add(new Venue(venue));		
		}
	}
}
