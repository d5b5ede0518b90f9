package com.belravel.common.android.util.tablet;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The stats of one table row or one table heading: a list of StatsGroups, read from the
 * element's &lt;StatsGroup&gt; children (one per set of columns the server sent, e.g. per filter).
 * The current group, the one shown and sorted by, is the first.
 */
public class StatsGroups extends ArrayList<StatsGroup> {

    private static final long serialVersionUID = 1L;

    public static final String NODE_STATS_GROUP = "StatsGroup";

    public String heading = "";

    public StatsGroups(Node n) {
        heading = n.getAttributeWithName("Heading");
        for (Node group : n.getChildrenWithName(NODE_STATS_GROUP)) add(new StatsGroup(group));
    }

    public StatsGroup getCurrentGroup() {
        if (isEmpty()) return new StatsGroup();
        return get(0);
    }

    /**
     * The primary column of the current group (0 when there is no group).
     */
    public int getPrimaryColumn() {
        return isEmpty() ? 0 : getCurrentGroup().primary;
    }
}
