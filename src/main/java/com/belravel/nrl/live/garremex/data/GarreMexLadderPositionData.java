/*
 * Builds paired home and away ladder-position lists from one XML node. Each LadderPosition child
 * adds one entry to both lists, so after construction the two lists have equal length and matching
 * indexes.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.statistics.team.data.TeamLadderPosition;

import java.io.Serializable;
import java.util.ArrayList;

public class GarreMexLadderPositionData implements Serializable {

	public ArrayList<TeamLadderPosition> homeLadderData = new ArrayList<>(), awayLadderData = new ArrayList<>();
	
	public GarreMexLadderPositionData(Node node) {
		 ArrayList<Node> ladderPosNodes = node.getChildrenWithName("LadderPosition");
		 for (Node ladderPosNode : ladderPosNodes) {
			 homeLadderData.add(new TeamLadderPosition(ladderPosNode.getChildWithName("HomeLadderPosition")));
			 awayLadderData.add(new TeamLadderPosition(ladderPosNode.getChildWithName("AwayLadderPosition")));
		 }
	}
	
	 /**
	  * Only the home list is checked. Both lists grow together in the constructor, so an empty
	  * home list means no LadderPosition children were read.
	  */
	 public boolean isEmpty() {
		 return homeLadderData != null && homeLadderData.isEmpty();
	 }
	
}
