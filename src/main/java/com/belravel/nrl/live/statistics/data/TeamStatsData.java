/*
 * Builds a team's statistics model from one parsed XML node. The constructor reads stat sections,
 * the team profile and link text fields, three nested stat objects and a list of heat maps. It
 * hands each child element to the matching data class's constructor. All fields are public and are
 * filled once during construction, and nothing reads the node again afterwards.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.statistics.heatmap.data.HeatMapData;
import com.belravel.nrl.live.statistics.team.data.TeamLadderPositionData;
import com.belravel.nrl.live.statistics.team.data.TeamRankingsData;
import com.belravel.nrl.live.statistics.team.data.TopPlayerData;
import com.belravel.nrl.live.team.data.NamedValueStat;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamStatsData {

	//statistic sections
	public ArrayList<StatSection> screens = new ArrayList<StatSection>();

	/**
	 * A list of named value stats that also carries a header string. It declares Serializable
	 * itself, with a fixed serial version id.
	 */
	public static class NamedValueStatArray extends ArrayList<NamedValueStat> implements Serializable
	{
		private static final long serialVersionUID = -1390250113033803482L;
		public String header;
	}

	//team data
	public String triCode;
	public String name;
	public String fullName;
	public String headerImage;
	public String headerImageTablet;
	public String founded;
	public String nickname;
	public String stadiumDesc;

	//team stats
	public TeamLadderPositionData ladderPositionData;
	public TopPlayerData topPlayerData;
	public TeamRankingsData rankingsData;

	//team links
	public String membershipUrl;
	public String ticketUrl;
	public String exclusiveTicketYCUrl;
	public ArrayList<HeatMapData> heatMaps;
	
	/**
	 * Sections and heat maps are added in the document order of their child elements, and each of
	 * the three stat objects is given its own child node to parse.
	 */
	public TeamStatsData(Node cd)
	{
		for(Node s : cd.getChildWithName("StatSections").getChildrenWithName("StatSection"))
		{
			screens.add(new StatSection(s));
		}
		triCode = cd.getTextForChild("TriCode");
		name = cd.getTextForChild("Name");
		fullName = cd.getTextForChild("FullName");
		headerImage = cd.getTextForChild("HeaderImageUrl");
		headerImageTablet = cd.getTextForChild("HeaderImageTabletUrl");
		founded = cd.getTextForChild("Founded");
		nickname = cd.getTextForChild("NickName"); 
		stadiumDesc = cd.getTextForChild("HomeStadium");

		ladderPositionData = new TeamLadderPositionData(cd.getChildWithName("LadderPositionHistory"));
		topPlayerData = new TopPlayerData(cd.getChildWithName("TopPlayers"));
		rankingsData = new TeamRankingsData(cd.getChildWithName("TeamRankings"));
		
		membershipUrl = cd.getTextForChild("MembershipUrl");
		ticketUrl = cd.getTextForChild("TicketsUrl");
		// This value comes from the SymetiaTicketsUrl element, not from TicketsUrl.
		exclusiveTicketYCUrl = cd.getTextForChild("SymetiaTicketsUrl");

		heatMaps = new ArrayList<HeatMapData>();
		for(Node hm : cd.getChildWithName("HeatMaps").getChildrenWithName("HeatMap"))
		{
			heatMaps.add(new HeatMapData(hm));
		}
	}
}
