/*
 * Reads a team's season rankings from the TeamRanking child of the given node. Its Header
 * attribute becomes header, and each SeasonRanking child under it becomes one Ranking, added in
 * returned order.
 */
package com.belravel.nrl.live.statistics.team.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.garremex.data.Ranking;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamRankingsData extends ArrayList<Ranking> implements Serializable {
    public String header;

    public TeamRankingsData(Node rankingsNode) {
        Node innerRankingsNode = rankingsNode.getChildWithName("TeamRanking");
        header = innerRankingsNode.getAttributeWithName("Header");
        ArrayList<Node> positionNodes = innerRankingsNode.getChildrenWithName("SeasonRanking");
        for (Node node : positionNodes) {
            add(new Ranking(node));
        }
    }
}
