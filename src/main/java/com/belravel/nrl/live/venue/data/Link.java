/*
 * Holds a named link, taken from a Link node's Name attribute and its Url child text.
 */
package com.belravel.nrl.live.venue.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Link implements Serializable
{
	public String name, url;
	
	public Link(Node link)
	{
		name = link.getAttributeWithName("Name");
		url = link.getTextForChild("Url");
	}
}
