/*
 * Builds a standings division from a node: it reads the Heading attribute, turns each Standing
 * child into a Standing, and sorts the teams by conference rank. The StatsGroups base constructor
 * reads the same node first.
 */
package com.belravel.nrl.live.standings;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Division extends StatsGroups implements Serializable {
    private static final long serialVersionUID = -7902313429515054125L;
    public String heading;
    public ArrayList<Standing> teams;

    public Division(Node n) {
        super(n);
        heading = n.getAttributeWithName("Heading");
        teams = new ArrayList<>();
        ArrayList<Node> standings = n.getChildrenWithName("Standing");
        for (Node standing: standings) teams.add(new Standing(standing));
        sortTeams();
    }

    private void sortTeams() {
        Comparator<Standing> comparator = new Comparator<Standing>() {
            @Override
            public int compare(Standing lhs, Standing rhs) {
                // Ascending by rank, e.g. ranks 3, 1, 2 become 1, 2, 3; the sort is stable, so
                // equal ranks keep document order.
                return Integer.valueOf(lhs.conf_rank).compareTo(Integer.valueOf(rhs.conf_rank));
            }
        };
        Collections.sort(teams, comparator);
    }
}
