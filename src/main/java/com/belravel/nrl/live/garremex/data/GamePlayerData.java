/*
 * Parses per-player game statistics for both teams from an XML Node, together with which side to
 * show first and the list of stat definitions. Each team is a GamePlayerTeam built from the
 * HomeTeam or AwayTeam child, and the DefaultTeam code is mapped to the Team enum.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class GamePlayerData implements Serializable {
	public String gameId;
	public GamePlayerTeam homeTeam;
	public GamePlayerTeam awayTeam;
	public Team defaultTeam;
	public ArrayList<StatDefinition> statDefinitions;
	
	public static enum Team { Home, Away;
        public static Team fromString(String name) {
            // Only the exact text "A" selects Away; any other value, including "a" or "H", selects
            // Home, and a null name throws because equals is called on it.
            if(name.equals("A"))
                return Away;
            else
                return Home;
        }}
	
	public GamePlayerData(Node node, String gameId) {
        // Created before parsing, so statDefinitions is an empty list, never null, when no
        // StatDefinition children exist.
        this.statDefinitions = new ArrayList<StatDefinition>();
		this.gameId = gameId;
		this.homeTeam = new GamePlayerTeam(node.getChildWithName(NODE_HOME));
		this.awayTeam = new GamePlayerTeam(node.getChildWithName(NODE_AWAY));
		
		this.defaultTeam = Team.fromString(node.getTextForChild(NODE_DEF));
		
		Node definitions = node.getChildWithName("StatDefinitions");
		// The StatDefinitions element itself is required; only its StatDefinition children are
		// optional.
		if(definitions.hasChildWithName("StatDefinition")){
			ArrayList<Node> defs = definitions.getChildrenWithName("StatDefinition");
			for(Node attrib : defs){
				statDefinitions.add(new StatDefinition(attrib));
			}
		}
		
	}
	
	public static final String NODE_HOME = "HomeTeam";
	public static final String NODE_AWAY = "AwayTeam";
	public static final String NODE_DEF = "DefaultTeam";
	private static final long serialVersionUID = 1267304590031858479L;
}
