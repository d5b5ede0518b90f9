/*
 * Assembles a game's play-by-play from one node: the game id for GameStatsData, the unavailable
 * text, both teams' box-score data, each Plays group and each scoring summary, all in document
 * order.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Data type for all data in play-by-play
 */
@SuppressWarnings("UnusedDeclaration")
public class PlaysData extends GameStatsData {

	private static final long serialVersionUID = -2046976448223702641L;
	
	public String unavailable;
    public BoxScoreTeam homeTeam, awayTeam;
	public List<Plays> plays = new ArrayList<>();
    public ArrayList<ScoringSummary> scoringSummaries = new ArrayList<>();
	
	public PlaysData(Node node) {
		// The super call must come first, so the id is read inline from the node's Id child text.
		super(node.getTextForChild("Id"));
		unavailable = node.getTextForChild("Unavailable");
        homeTeam = new BoxScoreTeam(node.getChildWithName("HomeTeam"));
        awayTeam = new BoxScoreTeam(node.getChildWithName("AwayTeam"));
		for (Node arrayNode: node.getChildrenWithName("Plays")) {
			plays.add(new Plays(arrayNode));
		}
        for (Node summaryNode: node.getChildrenWithName("ScoringSummary")) {
            scoringSummaries.add(new ScoringSummary(summaryNode));
        }
	}
}
