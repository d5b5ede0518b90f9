/*
 * Holds one player's lineup details read from a node's attributes, plus an image URL, and treats
 * two players as equal by id alone.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class PositionPlayer implements Serializable {
    public String id;
    public String name;
    public String position;
    public String number;
    public String positionNumber;
    public String imageUrl;
    public String firstName;
    public String lastName;

    public PositionPlayer(Node node) {
        this.id = node.getAttributeWithName("Id");
        this.name = node.getAttributeWithName("Name");
        this.position = node.getAttributeWithName("Position");
        this.number = node.getAttributeWithName("Number");
        this.positionNumber = node.getAttributeWithName("PositionNumber");
        // Unlike the other fields, the image URL comes from the text of an ImageUrl child rather
        // than an attribute.
        this.imageUrl = node.getTextForChild("ImageUrl");
        this.firstName = node.getAttributeWithName("FirstName");
        this.lastName = node.getAttributeWithName("LastName");
    }

    /**
     * Name, number and position are ignored, so two entries with the same id match; the id read
     * from this object must be set.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PositionPlayer && this.id.equals(((PositionPlayer) o).id);
    }
}
