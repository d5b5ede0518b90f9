/*
 * Reads a keepsake list: the text to show when none are available, plus one Keepsake for each
 * Keepsake child node, kept in the order getChildrenWithName returns them.
 */
package com.belravel.nrl.live.keepsake;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class KeepsakeData implements Serializable {

    private static final long serialVersionUID = -3964007831264338087L;

    //Parsed from XML
    public String unavailable_text;
    public ArrayList<Keepsake> keepsakes;
    //end Parsed from XML

    public KeepsakeData(Node node) {
        unavailable_text = node.getTextForChild("Unavailable");
        // With no Keepsake children the list stays empty rather than null.
        keepsakes = new ArrayList<Keepsake>();
        for (Node keepsakeNode : node.getChildrenWithName("Keepsake")) {
            keepsakes.add(new Keepsake(keepsakeNode));
        }
    }

}
