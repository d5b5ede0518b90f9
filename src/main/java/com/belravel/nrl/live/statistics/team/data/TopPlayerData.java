/*
 * Builds a list of top players, one per TopPlayer child of the given node, each parsed by
 * TopPlayer's own constructor in returned order.
 */
package com.belravel.nrl.live.statistics.team.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class TopPlayerData extends ArrayList<TopPlayer> implements Serializable {

    public TopPlayerData(Node topPlayersNode) {
        ArrayList<Node> playerNodes = topPlayersNode.getChildrenWithName("TopPlayer");
        for (Node node : playerNodes) {
            add(new TopPlayer(node));
        }
    }

}
