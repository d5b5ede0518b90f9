/*
 * Extends the competition filter data with one Team per Team element under the node's Teams child,
 * in document order.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.CompetitionFilterData;
import com.belravel.nrl.live.draw.data.Team;

import java.util.ArrayList;

public class TeamData extends CompetitionFilterData {
	public TeamData(Node node) {
		super(node);

		// Used without a check, so the node must contain a Teams child.
		Node teamsNode = node.getChildWithName("Teams");

		this.teams = new ArrayList<>();
		for (Node teamNode : teamsNode.getChildrenWithName("Team")) {
			this.teams.add(new Team(teamNode));
		}
	}

	public ArrayList<Team> teams;
}
