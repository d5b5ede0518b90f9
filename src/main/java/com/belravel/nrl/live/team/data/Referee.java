/*
 * Holds one official's id, team id and name from a node's attributes, together with the heading of
 * the section that listed the official.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Referee implements Serializable {
    public String id;
    public String teamId;
    public String name;
    public String heading;

    public Referee(Node node, String heading) {
        this.id = node.getAttributeWithName("Id");
        this.teamId = node.getAttributeWithName("TeamId");
        this.name = node.getAttributeWithName("Name");
        this.heading = heading;
    }
}
