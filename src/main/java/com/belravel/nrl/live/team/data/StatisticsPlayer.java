/*
 * Builds one player's statistics entry. The StatsGroups superclass first parses the stat groups
 * from the node; this class then reads the player's identity and profile details from attributes,
 * and the image URL from a child's text.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

public class StatisticsPlayer extends StatsGroups
{

	private static final long serialVersionUID = 8573488237708912232L;

	public String id;
	public String name;
	public StatisticsPlayer(Node playerNode)
	{
		// The superclass constructor runs before any assignment below.
		super(playerNode);
		this.id = playerNode.getAttributeWithName("Id");
		this.name = playerNode.getAttributeWithName("Name");

		this.firstName = playerNode.getAttributeWithName("FirstName");
		this.lastName = playerNode.getAttributeWithName("LastName");
		this.number = playerNode.getAttributeWithName("Number");
		this.position = playerNode.getAttributeWithName("Position");

		this.name_rank = playerNode.getAttributeWithName("NameRank");
		this.number_rank = playerNode.getAttributeWithName("NumberRank");
		this.college = playerNode.getAttributeWithName("College");

		this.height = playerNode.getAttributeWithName("Height");
		this.weight = playerNode.getAttributeWithName("Weight");

		this.birth = playerNode.getAttributeWithName("Birth");

		// The image URL is the text of an ImageUrl child, not an attribute.
		this.imageUrl = playerNode.getTextForChild("ImageUrl");
	}

	/**
	 * These declarations carry no initialisers, so placing them after the constructor does not
	 * reset the values it assigns.
	 */
	public String firstName;
	public String lastName;
	public String number;
	public String position;

	public String name_rank;
	public String number_rank;
	public String college;

	public String height;
	public String weight;

	public String birth;


	public String imageUrl;
}
