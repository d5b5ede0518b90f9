/*
 * Parses a headed list of officials from a node, passing the section heading to each Referee so
 * every entry carries it.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class RefereeSection implements Serializable {
    public String heading;
    public ArrayList<Referee> referees;

    public RefereeSection(Node node) {
        this.heading = node.getAttributeWithName("Heading");
        this.referees = new ArrayList<>();

        // heading is assigned above before this loop, so each referee receives the parsed value
        // rather than null.
        for(Node refNode : node.getChildrenWithName("Referee")) {
            this.referees.add(new Referee(refNode, heading));
        }
    }
}
