/*
 * Describes one leading player stat parsed from XML and accepts two node shapes: a wrapper that
 * carries a Heading attribute and a PlayerStat child, or a bare stat node holding the stat
 * attributes directly.
 */
package com.belravel.nrl.live.statistics.team.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class TopPlayer implements Serializable {
    public String heading;
    public String statName;
    public String playerName;
    public String statValue;
    public String triCode;
    public String headshotUrl;
    public String playerId;

    public TopPlayer(Node topPlayerNode) {
        Node playerStatNode;
        // With no PlayerStat child, the node itself holds the stat attributes and heading is left
        // null.
        if (topPlayerNode.hasChildWithName("PlayerStat")) {
            heading = topPlayerNode.getAttributeWithName("Heading");
            playerStatNode = topPlayerNode.getChildWithName("PlayerStat");
        } else {
            playerStatNode = topPlayerNode;
        }
        statName = playerStatNode.getAttributeWithName("StatName");
        playerName = playerStatNode.getAttributeWithName("PlayerName");
        statValue = playerStatNode.getAttributeWithName("StatValue");
        playerId = playerStatNode.getAttributeWithName("Id");
        triCode = playerStatNode.getAttributeWithName("TeamTricode");
        // The headshot URL comes from the text of an ImageUrl child, not from an attribute.
        headshotUrl = playerStatNode.getTextForChild("ImageUrl");

        DLog.v("topplayer", "player id: " + playerId + ", tri: " + triCode);

    }

}
