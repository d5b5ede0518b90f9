/*
 * Builds the scores screen model from a node: the superclass handles the node first, then each Day
 * child becomes a score group in order, alongside bye teams from Bye and disclaimer text.
 */
package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * Models a scores data list
 */
public class ScoresData extends CompetitionFilterData {
    private static final long serialVersionUID = 2526710597050652177L;

    private static final String NODE_DAY = "Day";
    private static final String NODE_WEEK = "Week";

    public ArrayList<Day> scoreGroups;
    public ByeTeams byeTeams;
    public String disclaimerText;

    public ScoresData(Node node) {
        super(node);

        // Sized to the number of Day children, so adding them never grows the list.
        scoreGroups = new ArrayList<>(node.countChildrenWithName(NODE_DAY));
        for(Node n : node.getChildrenWithName(NODE_DAY))
            scoreGroups.add(new Day(n));
        byeTeams = new ByeTeams(node.getChildWithName("Bye"));
        disclaimerText = node.getTextForChild("DisclaimerText");
    }
}
