/*
 * Holds one play of a box score, read from a node. The id and the Logo and Scoring flags come from
 * attributes, and the description from child text.
 */
package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class BoxScorePlay implements Serializable {
    private static final long serialVersionUID = -761654509270496443L;

    public String id;
    public String description;
    public boolean use_logo;
    public boolean is_scoring;
    public String time;
    public String score;
    public String text;
    public String team;


    public BoxScorePlay(Node doc) {
        id = doc.getAttributeWithName("Id");
        description = doc.getTextForChild("Description");
        use_logo = doc.getBooleanAttributeWithName("Logo");
        is_scoring = doc.getBooleanAttributeWithName("Scoring");
        // time, score, text and team start empty rather than null; nothing here reads them from
        // the node.
        time = "";
        score = "";
        text = "";
        team = "";
    }

}
