/*
 * Parses a headed statistics section whose superclass reads the section's own groups, while each
 * PlayerStats child is parsed twice.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class StatisticsSection extends StatsGroups 
{
	private static final long serialVersionUID = 2744969265160528094L;
	
	public ArrayList<StatisticsPlayer> players;
		public ArrayList<StatsGroups> playerGroups;
			public String heading;
			public StatisticsSection(Node sectionNode)
			{
				super(sectionNode);
				heading = sectionNode.getAttributeWithName("Heading");
				
				players = new ArrayList<StatisticsPlayer>();
				playerGroups = new ArrayList<StatsGroups>();
				// Both lists grow in step, so index i in players and in playerGroups refers to the
				// same PlayerStats node.
				for (Node playerStatNode : sectionNode.getChildrenWithName("PlayerStats"))
				{
					players.add(new StatisticsPlayer(playerStatNode));
					playerGroups.add(new StatsGroups(playerStatNode));
				}
			}
	
	
}
