package com.belravel.common.android.util.tablet;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One row of stats, read from a &lt;StatsGroup&gt; element with one &lt;Stat&gt; child per
 * column. Primary is the index of the column that names the row (the table keeps it and the
 * columns before it in place while the rest scroll); QueryParam is the server parameter that the
 * row's columns sort by.
 */
public class StatsGroup extends ArrayList<SortStat> {

    private static final long serialVersionUID = 1L;

    public static final String NODE_STAT = "Stat";

    public int primary;
    public String queryParam = "";
    public String name = "";

    public StatsGroup() {
    }

    public StatsGroup(Node n) {
        primary = n.getIntAttributeWithName("Primary", 0);
        queryParam = n.getAttributeWithName("QueryParam");
        name = n.getAttributeWithName("Name");
        for (Node stat : n.getChildrenWithName(NODE_STAT)) add(new SortStat(stat));
    }
}
