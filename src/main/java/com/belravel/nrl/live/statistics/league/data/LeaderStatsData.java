/*
 * Parses the leaders response: competition filter data from the whole node, a list of stat
 * sections from "Sections", and filter data when a "Filters" child exists.
 */
package com.belravel.nrl.live.statistics.league.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.CompetitionFilterData;
import com.belravel.nrl.live.util.data.FilterData;

import java.util.ArrayList;
import java.util.List;

public class LeaderStatsData extends CompetitionFilterData {

    public ArrayList<LeaderStatSection> sections;
    public FilterData filterData;

    public LeaderStatsData(Node n) {
        super(n);
        // Without a "Sections" child, sections stays null.
        if (n.hasChildWithName("Sections")) {
            sections = new ArrayList<>();
            Node _sections = n.getChildWithName("Sections");
            List<Node> items = _sections.getChildrenWithName("Section");
            for (Node _n : items) {
                LeaderStatSection section = new LeaderStatSection(_n);
                sections.add(section);
            }
        }

        if (n.hasChildWithName("Filters")) {
            // Built from the whole response node, not from its Filters child.
            filterData = new FilterData(n);
        }
    }

    public String getCurrentFilterSelection() {
        // Returns the current selection of the first filter, or null when there is no filter data
        // or the filter list is empty.
        if (filterData != null && !filterData.filters.isEmpty()) {
            return filterData.getCurrentSelection(filterData.filters.get(0));
        }
        return null;
    }
}
