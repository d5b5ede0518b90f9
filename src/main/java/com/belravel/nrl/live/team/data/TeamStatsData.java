/*
 * Parses a team's statistics page from one node into identity text fields, a record section, the
 * division, headed stat sections, leaders and betting data. Each part is read from a named child.
 * The headed sections become NamedValueStatArray lists that keep their heading alongside the
 * stats.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.util.LeaderGraphStatValue;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.Betting;
import com.belravel.nrl.live.standings.Division;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamStatsData implements Serializable {

	private static final long serialVersionUID = -8763344510882226673L;
	
	public ArrayList<NamedValueStat> recordSection;
	public Division division;
	public ArrayList<NamedValueStatArray> stats;
	public ArrayList<LeaderGraphStatValue> leaders;
	public Betting betting;
	
	public TeamStatsData(Node node)
	{
		// Identity values come from child element text, while the stats below come from attributes
		// via NamedValueStat.
		this.name = node.getTextForChild(NODE_NAME);
		this.fullname = node.getTextForChild("FullName");
		this.description = node.getTextForChild(NODE_DESC);
		this.tricode = node.getTextForChild(NODE_TRI);
		this.id = node.getTextForChild("Id");
		this.headerImageUrl = node.getTextForChild("HeaderImageUrl");
		
		// The list is presized to the number of Stat children of RecordSection, so the node must
		// have that child.
		this.recordSection = new ArrayList<NamedValueStat>(node.getChildWithName("RecordSection").countChildrenWithName("Stat"));
		for (Node nv : node.getChildWithName("RecordSection").getChildrenWithName("Stat"))
			this.recordSection.add(new NamedValueStat(nv));

		this.division = new Division(node.getChildWithName("Division"));

		this.stats = new ArrayList<NamedValueStatArray>();
		// Adds one NamedValueStatArray per Section child, holding its Heading and its Stat
		// children in order; a section with no stats still adds an empty entry.
		for (Node section : node.getChildrenWithName("Section")) {
			NamedValueStatArray statNodes = new NamedValueStatArray();
			statNodes.header = section.getAttributeWithName("Heading");
			for (Node stat : section.getChildrenWithName("Stat"))
				statNodes.add(new NamedValueStat(stat));
			this.stats.add(statNodes);
		}

		Node leadersNode = node.getChildWithName("Leaders");
        // Only the Category0 child of Leaders is read, so leaders holds exactly one entry.
        Node category0 = leadersNode.getChildWithName("Category0");

        leaders = new ArrayList<LeaderGraphStatValue>();
        leaders.add(new LeaderGraphStatValue(category0));
        betting = new Betting(node.getChildWithName("Betting"));
	} // End constructor (Node)

	
	public String name;
	public String fullname;
	public String description;
	public String tricode;
	public String id;
	public String headerImageUrl;
	

	static private final String NODE_STATS 	= "StatBoxes";
	static private final String NODE_NV    	= "NamedValue";
	static private final String NODE_DESC	= "Description";
	static private final String NODE_TRI	= "TriCode";
	static private final String NODE_NAME	= "Name";
	static private final String NODE_RANK	= "Rank";

	/**
	 * Class describing an array of Named Value objects
	 */
	public static class NamedValueStatArray extends ArrayList<NamedValueStat> {

		private static final long serialVersionUID = -1390250113033803482L;
		
		public String header;
	}

} // End class TeamStatsData
