/*
 * Builds one stat section from an XML node: its Heading attribute, plus a LeaderStatCategory for
 * each "Category" child in document order. With no such children the list is empty, not null.
 */
package com.belravel.nrl.live.statistics.league.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaderStatSection implements Serializable {

    public String heading;
    public ArrayList<LeaderStatCategory> categories;

    public LeaderStatSection(Node n) {
        heading = n.getAttributeWithName("Heading");
        categories = new ArrayList<>();
        List<Node> _categories = n.getChildrenWithName("Category");
        for (Node _n : _categories) {
            LeaderStatCategory category = new LeaderStatCategory(_n);
            categories.add(category);
        }
    }
}
