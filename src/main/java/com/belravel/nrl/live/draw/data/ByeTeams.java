/*
 * A list of Team objects, one per Team child of the node, together with the node's Name attribute.
 */
package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class ByeTeams extends ArrayList<Team> {
    private static final long serialVersionUID = -890684376969830737L;

    private static final String NODE_TEAM = "Team";
    private static final String ATTR_NAME = "Name";

    public String name;


    public ByeTeams(Node doc) {
        // Capacity is set to the Team child count, so adding the teams needs no growth.
        super(doc.countChildrenWithName(NODE_TEAM));
        name = doc.getAttributeWithName(ATTR_NAME);
        for (Node node : doc.getChildrenWithName(NODE_TEAM)) {
            super.add(new Team(node));
        }
    }
}
