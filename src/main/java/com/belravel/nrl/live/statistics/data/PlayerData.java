/*
 * Builds the full player model from one node. It reads social-share data, the player card,
 * identifiers, stat ranks, season stat screens, recent game stats, per-season stat sections,
 * optional fantasy screens, heat maps and stat definitions. Each part comes from its own child
 * element and goes to the class that parses it. Lists for screens, sections and heat maps are
 * always created, even when empty, while fantasyScreens and heading_url stay null unless the card
 * has an abbreviated section.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.garremex.data.StatDefinition;
import com.belravel.nrl.live.media.data.SocialShareData;
import com.belravel.nrl.live.statistics.heatmap.data.HeatMapData;
import com.belravel.nrl.live.team.data.NamedValueStat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayerData implements Serializable {
	
	private static final String NODE_CARD = "PlayerCard";
	private static final String NODE_RECENTS = "RecentGameStats";
	private static final String NODE_SEC = "StatsSection";
	private static final String NODE_SECS = "StatsSections";
    private static final String NODE_SOCIAL = "Social";

    public SocialShareData social;
	
	public PlayerCard player_card;

    public ArrayList<HeatMapData> heatMaps;
	public RecentGameStats recent_game_stats;
	public ArrayList<PlayerStatSection> stat_sections;
	public TeamStatsData.NamedValueStatArray statArray;
	public ArrayList<StatSection> screens;
	public ArrayList<StatSection> fantasyScreens;
	/**
	 * Created at declaration, so it stays an empty list rather than null when no definitions are
	 * present.
	 */
	public ArrayList<StatDefinition> statDefinitions = new ArrayList<>();
	
	public String heading_url;
	public String id, teamId, tricode;
	public boolean has_photos;
	
	public PlayerData(Node n) {
        social =  new SocialShareData(n.getChildWithName(NODE_SOCIAL));
		player_card = new PlayerCard(n.getChildWithName(NODE_CARD));
        id = n.getTextForChild("Id");
		tricode = n.getTextForChild("TeamTricode");
		teamId = n.getTextForChild("TeamId");
		has_photos = n.getBooleanChildWithName("HasPhotos");
		
		// Each StatRank adds one entry whose value is the Value attribute of its First child;
		// Title is passed as both the first and the last argument.
		Node ranksNode = n.getChildWithName("StatRanks");
		statArray = new TeamStatsData.NamedValueStatArray();
		statArray.header = "";
		ArrayList<Node> rankNodes = ranksNode.getChildrenWithName("StatRank");
		for (Node rank : rankNodes) {
			Node first = rank.getChildWithName("First");
			statArray.add(new NamedValueStat(rank.getTextForChild("Title"), first.getAttributeWithName("Value"), "", rank.getTextForChild("Title")));
		}
		
		screens = new ArrayList<StatSection>();
		
		Node seasonScreens = n.getChildWithName("SeasonStatSections");
		ArrayList<Node> screenNodes = seasonScreens.getChildrenWithName("StatSection");
		for (Node screenNode : screenNodes) {
			screens.add(new StatSection(screenNode));
		}
		
		// Recent stats come from one nested StatsSection inside RecentGameStats, not from a list.
		recent_game_stats = new RecentGameStats(n.getChildWithName(NODE_RECENTS).getChildWithName(NODE_SEC));
		stat_sections = new ArrayList<PlayerStatSection>();
		
		Node sections = n.getChildWithName(NODE_SECS);
		// Reuses screenNodes; this child tag is "StatsSection", while the season screens above use
		// "StatSection".
		screenNodes = sections.getChildrenWithName("StatsSection");
		for (Node screenNode : screenNodes) {
			stat_sections.add(new PlayerStatSection(screenNode));
		}
		
		// Fantasy screens are read from inside the PlayerCard child, not from the top-level node.
		if(n.getChildWithName(NODE_CARD).hasChildWithName("AbbreviatedStatsSection")) {
			fantasyScreens = new ArrayList<>();
			Node fantasySections = n.getChildWithName(NODE_CARD).getChildWithName("AbbreviatedStatsSection");
			ArrayList<Node> fantasyScreenNodes = fantasySections.getChildrenWithName("StatsSection");
			// The heading URL comes from the first section only, so this branch needs at least one
			// StatsSection child; with none, get(0) throws IndexOutOfBoundsException.
			heading_url = fantasyScreenNodes.get(0).getAttributeWithName("HeadingUrl");
			for (Node screenNode : fantasyScreenNodes) {
				// Parsed as StatSection (flat Stat rows), not as PlayerStatSection with seasons.
				fantasyScreens.add(new StatSection(screenNode));
			}
		}

        heatMaps = new ArrayList<>();
        Node heatMapsNode = n.getChildWithName("HeatMaps");
        List<Node> heatMapNodes = heatMapsNode.getChildrenWithName("HeatMap");
        for (Node heatMapNode : heatMapNodes) {
            heatMaps.add(new HeatMapData(heatMapNode));
        }

        Node definitionNodes = n.getChildWithName("StatDefinitions");
        // Definitions are added only when at least one StatDefinition child exists.
        if (definitionNodes.hasChildWithName("StatDefinition")) {
            List<Node> definitionNodeChildren = definitionNodes.getChildrenWithName("StatDefinition");
            for (Node definitionNode : definitionNodeChildren) {
                StatDefinition definition = new StatDefinition(definitionNode);
                statDefinitions.add(definition);
            }
        }
	}
}
