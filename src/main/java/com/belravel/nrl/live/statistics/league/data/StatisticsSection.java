/*
 * Builds one statistics section from a node: the base class parses the node first, then the
 * Heading attribute is read and each "PlayerStats" child becomes a StatisticsPlayer, in document
 * order.
 */
package com.belravel.nrl.live.statistics.league.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class StatisticsSection extends StatsGroups {
    private static final long serialVersionUID = 2744969265160528094L;
    public String heading;
    public ArrayList<StatisticsPlayer> players;

    public StatisticsSection(Node n) {
        super(n);
        heading = n.getAttributeWithName("Heading");
        players = new ArrayList<>();
        List<Node> _players = n.getChildrenWithName("PlayerStats");
        for (Node _n : _players) {
            StatisticsPlayer player = new StatisticsPlayer(_n);
            players.add(player);
        }
    }

}
