/*
 * Represents one team's player stats as a list of GamePlayerSection, one per StatsSection child in
 * document order, plus the team's Name and FullName attributes.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class GamePlayerTeam extends ArrayList<GamePlayerSection> {
    public static final String NODE_SECS = "StatsSections";
    public static final String NODE_SEC = "StatsSection";
    public static final String ATTR_NAME = "Name";

    public String name;
    public String full_name;

	@SuppressWarnings("unchecked")
	public GamePlayerTeam(Node node) {
        this.name = node.getAttributeWithName(ATTR_NAME);
		this.full_name = node.getAttributeWithName("FullName");

        for (Node section : node.getChildrenWithName(NODE_SEC)) {
            // The implicit super() call leaves the list empty first, so its size equals the number
            // of StatsSection children.
            super.add(new GamePlayerSection(section));
        }
	}

    private static final long serialVersionUID = 6612065876759955996L;
}
