/*
 * Builds a list of ButtonItem entries, one for each Button child of the given XML node, in
 * document order. The list is sized in advance to the number of Button children.
 */
package com.belravel.nrl.live.media.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class ButtonData extends ArrayList<ButtonItem> implements Serializable {

    private static final long serialVersionUID = -7153080834952114747L;

    // XML nodes
    private static final String NODE_BUTTON = "Button";

    public ButtonData(Node top) {
        super(top.countChildrenWithName(NODE_BUTTON));
        ArrayList<Node> bnodes = top.getChildrenWithName(NODE_BUTTON);
        for (Node bnode : bnodes) {
            ButtonItem binode = new ButtonItem(bnode);
            super.add(binode);
        }
    }
}
