/*
 * Parses a match team list into the two teams, three kinds of sections and one commentary per
 * side. Each section kind is gathered from every child of that name in document order. In/out
 * sections reuse the same PositionSection parser as the lineup sections.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.Team;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamListData implements Serializable {
    public Team homeTeam;
    public Team awayTeam;

    public ArrayList<PositionSection> inOutSections;
    public ArrayList<PositionSection> sections;
    public ArrayList<RefereeSection> refereeSections;

    public Commentary homeCommentary;
    public Commentary awayCommentary;

    public TeamListData(Node node) {
        this.homeTeam = new Team(node.getChildWithName("HomeTeam"));
        this.awayTeam = new Team(node.getChildWithName("AwayTeam"));

        // Each list is created before its loop, so all three are non-null once the constructor
        // completes.
        this.inOutSections = new ArrayList<>();
        for(Node inOutNode : node.getChildrenWithName("InOutSection")) {
            this.inOutSections.add(new PositionSection(inOutNode));
        }

        this.sections = new ArrayList<>();
        for(Node sectionNode : node.getChildrenWithName("PositionSection")) {
            this.sections.add(new PositionSection(sectionNode));
        }

        this.refereeSections = new ArrayList<>();
        for(Node sectionNode : node.getChildrenWithName("RefereeSection")) {
            this.refereeSections.add(new RefereeSection(sectionNode));
        }

        // Each side always gets a Commentary object; only the text inside it depends on the node.
        this.homeCommentary = new Commentary(node.getTextForChild("HomeCommentary"));
        this.awayCommentary = new Commentary(node.getTextForChild("AwayCommentary"));
    }
}
