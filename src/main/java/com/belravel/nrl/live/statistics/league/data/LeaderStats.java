/*
 * Holds one leader entry read from an XML node; each field is a string copied from a node
 * attribute, except imageUrl.
 */
package com.belravel.nrl.live.statistics.league.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class LeaderStats implements Serializable {
    /**
     * A fixed serial version, so Java serialization does not compute one from the class's shape.
     */
    private static final long serialVersionUID = 8573488237708919032L;

    public String id;
    public String name;
    public String firstName;
    public String lastName;
    public String number;
    public String position;
    public String name_rank;
    public String number_rank;
    public String college;
    public String height;
    public String weight;
    public String imageUrl;
    public String teamId;
    public String teamTriCode;
    public String teamName;
    public String statValue; //Value a specific stat category, such as tackles, try assists, etc.


    public LeaderStats(Node n) {
        id = n.getAttributeWithName("Id");
        name = n.getAttributeWithName("PlayerName");
        firstName = n.getAttributeWithName("FirstName");
        lastName = n.getAttributeWithName("LastName");
        number = n.getAttributeWithName("Number");
        position = n.getAttributeWithName("Position");
        name_rank = n.getAttributeWithName("NameRank");
        number_rank = n.getAttributeWithName("NumberRank");
        college = n.getAttributeWithName("College");
        height = n.getAttributeWithName("Height");
        weight = n.getAttributeWithName("Weight");
        // The image URL comes from the text of an "ImageUrl" child element, not from an attribute.
        imageUrl = n.getTextForChild("ImageUrl");
        teamId = n.getAttributeWithName("TeamId");
        teamTriCode = n.getAttributeWithName("TeamTricode");
        teamName = n.getAttributeWithName("TeamName");
        // This entry's value for its category, kept as the raw string from the node.
        statValue = n.getAttributeWithName("StatValue");
    }

}
