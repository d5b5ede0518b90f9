/*
 * Lists one Downloadable for each Download child of the given node, in node order, with capacity
 * sized to that count up front.
 */
package com.belravel.nrl.live.wallpapers;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class Downloads extends ArrayList<Downloadable>
{
	public Downloads(Node node)
	{			
		super(node.countChildrenWithName("Download"));
		
		for (Node i : node.getChildrenWithName("Download"))
		{
			this.add(new Downloadable(i));
		}
	}
}
