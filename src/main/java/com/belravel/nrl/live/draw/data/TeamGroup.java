package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Named group of Teams parsed from a group node
 */
public class TeamGroup  implements Serializable {
    private static final long serialVersionUID = 2244101259314906915L;

    private static final String ATTR_ADD_BTN_TEXT = "AddButtonName";
    private static final String ATTR_ID = "Id";
    private static final String ATTR_NAME = "Name";
    private static final String NODE_TEAM = "Team";

    private String groupName;
    private String groupId;
    private String groupAddButtonText;

    private List<Team> teams;

    public String getGroupName() {
        return groupName;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupAddButtonText() {
        return groupAddButtonText;
    }

    /**
     * Team children are parsed in document order. A group with none gets an empty list, never
     * null.
     */
    public TeamGroup(Node node) {
        this.groupName = node.getAttributeWithName(ATTR_NAME);
        this.groupId = node.getAttributeWithName(ATTR_ID);
        this.groupAddButtonText = node.getAttributeWithName(ATTR_ADD_BTN_TEXT);
        teams = new ArrayList<>();
        for (Node n : node.getChildrenWithName(NODE_TEAM)) {
            teams.add(new Team(n));
        }
    }

    /**
     * Checks for a team by its id
     * @param teamToCheck team w/id to check for
     * @return true if the list contains the team
     */
    public boolean containsTeam(Team teamToCheck) {
        // Matches on id alone, so a different Team instance with the same id counts. Every team in
        // the group needs a non-null id or equals throws, and a null id on teamToCheck never
        // matches.
        for (Team t : teams)
            if (t.id.equals(teamToCheck.id))
                return true;
        return false;
    }
}
