/*
 * Reads one lineup player's id, name, position, height, weight, birth, photo link and first stat
 * from an XML node.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Data type for single player in the garremex lineups
 */
public class MatchPlayer implements Serializable {

	private static final long serialVersionUID = -7673245237441029944L;
	
	public String id, name, position, height, weight, birth, thumbUrl, stat;
	/**
	 * The constructor does not set this, so it stays false unless a caller assigns it.
	 */
	public boolean isHome;
	
	public MatchPlayer(Node node) {
		id = node.getAttributeWithName("Id");
		name = node.getAttributeWithName("Name");
		position = node.getAttributeWithName("Position");
		height = node.getAttributeWithName("Height");
		weight = node.getAttributeWithName("Weight");
		birth = node.getAttributeWithName("Birth");
		// Only the Stat0 attribute is read; any other stat attributes on the node are ignored.
		stat = node.getAttributeWithName("Stat0");
		thumbUrl = node.getTextForChild("ImageUrl");
	}
}
