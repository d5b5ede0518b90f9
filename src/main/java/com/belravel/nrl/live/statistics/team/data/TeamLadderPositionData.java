/*
 * Builds a list of ladder entries, one per LadderPosition child of the given node, added in the
 * order that node returns them.
 */
package com.belravel.nrl.live.statistics.team.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class TeamLadderPositionData extends ArrayList<TeamLadderPosition> {

    public TeamLadderPositionData(Node ladderPositionsNode) {
        ArrayList<Node> positionNodes = ladderPositionsNode.getChildrenWithName("LadderPosition");
        for (Node node : positionNodes) {
            add(new TeamLadderPosition(node));
        }
    }

}
