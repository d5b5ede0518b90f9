/*
 * Holds one round's ladder entry for a team, filled from the attributes of a single XML node: the
 * round's result, the round number, the ladder position, the game's stats id, both teams' tricodes
 * and scores, and whether the team played at home. It is Serializable, so whole entries can be
 * passed around in serialized form.
 */
package com.belravel.nrl.live.statistics.team.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class TeamLadderPosition implements Serializable {
    public String result;
    public int round;
    public int position;
    public String gameId;
    public String awayTeamTricode;
    public String awayScore;
    public String homeTeamTricode;
    public String homeScore;
    public boolean isHome;

    public TeamLadderPosition(Node positionNode) {
        result = positionNode.getAttributeWithName("RoundResult");
        round = positionNode.getIntAttributeWithName("Round", 1);
        position = positionNode.getIntAttributeWithName("LadderPosition", 1);
        gameId = positionNode.getAttributeWithName("GameStatsId");
        awayTeamTricode = positionNode.getAttributeWithName("AwayTeamTricode");
        awayScore = positionNode.getAttributeWithName("AwayScore");
        homeTeamTricode = positionNode.getAttributeWithName("HomeTeamTricode");
        homeScore = positionNode.getAttributeWithName("HomeScore");
        isHome = positionNode.getBooleanAttributeWithName("IsHome");
    }

}
