/*
 * Holds one player's stats row. The base class reads its data from the node first. This class then
 * copies the player's details from the node's attributes, and the image URL from the text of an
 * "ImageUrl" child.
 */
package com.belravel.nrl.live.statistics.league.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

public class StatisticsPlayer extends StatsGroups {

    private static final long serialVersionUID = 8573488237708912232L;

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

    public StatisticsPlayer(Node n) {
        super(n);

        id = n.getAttributeWithName("Id");
        // The name is read from a "Name" attribute, while LeaderStats reads "PlayerName".
        name = n.getAttributeWithName("Name");
        firstName = n.getAttributeWithName("FirstName");
        lastName = n.getAttributeWithName("LastName");
        number = n.getAttributeWithName("Number");
        position = n.getAttributeWithName("Position");
        name_rank = n.getAttributeWithName("NameRank");
        number_rank = n.getAttributeWithName("NumberRank");
        college = n.getAttributeWithName("College");
        height = n.getAttributeWithName("Height");
        weight = n.getAttributeWithName("Weight");
        imageUrl = n.getTextForChild("ImageUrl");
        teamId = n.getAttributeWithName("TeamId");
        teamTriCode = n.getAttributeWithName("TeamTricode");
    }
}
