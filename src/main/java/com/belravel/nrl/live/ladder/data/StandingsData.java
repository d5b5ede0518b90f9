/*
 * Builds the ladder data from a feed root: each StatsSection under the Competition child becomes a
 * Division, kept in document order, and the Betting child is parsed alongside.
 */
package com.belravel.nrl.live.ladder.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.Betting;
import com.belravel.nrl.live.draw.data.CompetitionFilterData;

import java.util.ArrayList;

public class StandingsData extends CompetitionFilterData {
	private static final long serialVersionUID = 134091871366806645L;

	private static final String NODE_CONF = "Conference";

	public ArrayList<Division> tables;
	public Betting betting;
		
	public StandingsData(Node root) {
		super(root);
		
		Node competition = root.getChildWithName("Competition");
		
		tables = new ArrayList<Division>();
		for (Node table : competition.getChildrenWithName("StatsSection")) {
			tables.add(new Division(table));
		}
		
		// Betting is read from the root, not from the Competition node.
		betting = new Betting(root.getChildWithName("Betting"));
	}

}
