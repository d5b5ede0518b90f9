/*
 * Collects every Group child of a node into TeamGroup objects, in document order. Groups are
 * exposed as a list of team groups.
 */
package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full object containing multiple groups
 */
public class TeamsList implements Serializable {

    private static final long serialVersionUID = 2244101259314906918L;
    private static final String NODE_GROUP = "Group";

    /**
     * Created at declaration, so getGroups returns an empty list when there are no Group children.
     */
    private List<TeamGroup> groups = new ArrayList<>();

    public TeamsList(Node node) {
        for (Node n : node.getChildrenWithName(NODE_GROUP)) {
            groups.add(new TeamGroup(n));
        }
    }

    public List<TeamGroup> getGroups() {
        return groups;
    }
}
