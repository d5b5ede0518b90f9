package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * Models one day of a round: its heading and its games, in document order.
 */
public class Day extends ArrayList<Game> {
    private static final long serialVersionUID = 3640912265781905123L;

    private static final String NODE_GAME = "Game";
    private static final String ATTR_NAME = "Name";

    public String name;

    /**
     * Holds one Game per Game child, in document order. The capacity is set to that count up
     * front.
     */
    public Day(Node doc) {
        super(doc.countChildrenWithName(NODE_GAME));
        name = doc.getAttributeWithName(ATTR_NAME);
        for (Node node : doc.getChildrenWithName(NODE_GAME)) {
            super.add(new Game(node));
        }
    }
}
