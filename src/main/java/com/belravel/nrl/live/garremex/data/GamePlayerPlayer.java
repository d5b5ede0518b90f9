/*
 * Reads one player's identity and on-field flag from a PlayerStats node, after StatsGroups has
 * taken its own data from the same node. Id, Position, Name and Number are attributes and ImageUrl
 * is child text.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

public class GamePlayerPlayer extends StatsGroups {
    private static final String ATTR_POS = "Position";
    private static final String ATTR_NUM = "Number";
    private static final String ATTR_NAME = "Name";
    private static final String ATTR_Field = "OnTheField";
    private static final String ATTR_ID = "Id";
    public String id;
	public String position;
	public String number;
	public String name;
	public boolean field;
	public String imageUrl;

    public GamePlayerPlayer(Node node) {
        super(node);
		this.id = node.getAttributeWithName(ATTR_ID);
		this.position = node.getAttributeWithName(ATTR_POS);
		this.name = node.getAttributeWithName(ATTR_NAME);
		this.number = node.getAttributeWithName(ATTR_NUM);
		this.imageUrl = node.getTextForChild("ImageUrl");
		// OnTheField is read as a boolean attribute, marking whether the player is currently on
		// the field.
		this.field = node.getBooleanAttributeWithName(ATTR_Field);
	}

	private static final long serialVersionUID = -8348718727093847263L;
}
