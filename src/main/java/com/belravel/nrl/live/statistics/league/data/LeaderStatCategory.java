/*
 * Builds one stat category from an XML node: its heading and more link come from attributes, and
 * each "Leader" child becomes a LeaderStats entry, kept in document order.
 */
package com.belravel.nrl.live.statistics.league.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaderStatCategory implements Serializable {

    public String heading;
    public String moreUrl;
    public ArrayList<LeaderStats> leaderStats;

    /**
     * The base object of per-match stats, such as touches, tackle breaks, runs.
     */
    public LeaderStatCategory(Node n) {
        heading = n.getAttributeWithName("Heading");
        moreUrl = n.getAttributeWithName("MoreUrl");
        leaderStats = new ArrayList<>();
        List<Node> _leaderStats = n.getChildrenWithName("Leader");
        for (Node _n : _leaderStats) {
            LeaderStats leaderStats = new LeaderStats(_n);
            this.leaderStats.add(leaderStats);
        }
    }
}
