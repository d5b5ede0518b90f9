/*
 * Builds a pre-match form guide from an XML Node by reading both teams, the last game, season and
 * key stat rows, carousel data, ladder history, heat maps and optional recent-result and
 * upcoming-match lists. The required sections are read with no presence check. The optional
 * sections are guarded by hasChildWithName, and their fields stay null when the section is
 * missing. Callers must therefore null-check headToHeadFormGuide and the five result and upcoming
 * lists, while seasonStats, keyStats and heatMaps are always created by the constructor.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.util.HeadToHeadGraphStatValueArray;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.statistics.heatmap.data.HeatMapData;

import java.io.Serializable;
import java.util.ArrayList;

public class FormGuideData implements Serializable {
    public BoxScoreTeam homeTeam;
    public BoxScoreTeam awayTeam;
    public Game lastGame;
    public ArrayList<HeadToHeadGraphStatValueArray> seasonStats;
    public ArrayList<HeadToHeadGraphStatValueArray> keyStats;
    public ArrayList<HeadToHeadGraphStatValueArray> headToHeadFormGuide;
    public HeadToHeadData headToHeadData;
    public PlayerCompareData playerCompareData;
    public MatchTeamRankingsData teamRankingsData;
    public GarreMexLadderPositionData ladderPositionData;
    public ArrayList<RecentResult> headToHeadRecentResults, awayRecentResults, homeRecentResults;
    public ArrayList<RecentResult> homeUpcomingMatches;
    public ArrayList<RecentResult> awayUpcomingMatches;
    public ArrayList<HeatMapData> heatMaps;

    public FormGuideData(Node node) {
        this.homeTeam = new BoxScoreTeam(node.getChildWithName("HomeTeam"));
        this.awayTeam = new BoxScoreTeam(node.getChildWithName("AwayTeam"));

        // LastGame is read unconditionally, so the element must be present.
        this.lastGame = new Game(node.getChildWithName("LastGame"));

        this.seasonStats = new ArrayList<HeadToHeadGraphStatValueArray>();

        // Each Stats child becomes one HeadToHeadGraphStatValueArray, kept in document order.
        Node seasonStatsMatchups = node.getChildWithName("SeasonStats");
        for (Node n : seasonStatsMatchups.getChildrenWithName("Stats")) {
            HeadToHeadGraphStatValueArray stats = new HeadToHeadGraphStatValueArray(n);
            seasonStats.add(stats);
        }

        this.keyStats = new ArrayList<HeadToHeadGraphStatValueArray>();

        Node keyStatsMatchups = node.getChildWithName("KeyStats");
        for (Node n : keyStatsMatchups.getChildrenWithName("Stats")) {
            HeadToHeadGraphStatValueArray stats = new HeadToHeadGraphStatValueArray(n);
            keyStats.add(stats);
        }

        // Only the head-to-head rows are optional here; without HeadToHeadStats the field stays
        // null instead of an empty list.
        if(node.hasChildWithName("HeadToHeadStats")) {
            this.headToHeadFormGuide = new ArrayList<>();
            Node headToHeadMatchups = node.getChildWithName("HeadToHeadStats");
            for (Node n : headToHeadMatchups.getChildrenWithName("Stats")) {
                HeadToHeadGraphStatValueArray stats = new HeadToHeadGraphStatValueArray(n);
                headToHeadFormGuide.add(stats);
            }
        }

        // The three carousel objects all come from child elements of the single KeyStatsCarousel
        // node.
        Node keyStatsCarousel = node.getChildWithName("KeyStatsCarousel");
        this.headToHeadData = new HeadToHeadData(keyStatsCarousel.getChildWithName("HeadToHead"));
        this.playerCompareData = new PlayerCompareData(keyStatsCarousel.getChildWithName("PlayerCompare"));
        this.teamRankingsData = new MatchTeamRankingsData(keyStatsCarousel.getChildWithName("TeamRankings"));

        this.ladderPositionData = new GarreMexLadderPositionData(node.getChildWithName("LadderPositionHistory"));

        if (node.hasChildWithName("H2HRecentResults")) {
            // The count is of Result children of the form-guide node itself and serves only as the
            // initial capacity; the list still grows to however many Result children
            // H2HRecentResults has.
            int numResults = node.countChildrenWithName("Result");
            this.headToHeadRecentResults = new ArrayList<>(numResults);
            Node recentResultsElement = node.getChildWithName("H2HRecentResults");
            for (Node n : recentResultsElement.getChildrenWithName("Result")) {
                headToHeadRecentResults.add(new RecentResult(n));
            }
        }

        // Same pattern as the head-to-head results: parsed only when the section exists, each
        // Result child becoming one RecentResult.
        if (node.hasChildWithName("AwayRecentResults")) {
            int numResults = node.countChildrenWithName("Result");
            this.awayRecentResults = new ArrayList<>(numResults);
            Node recentResultsElement = node.getChildWithName("AwayRecentResults");
            for (Node n : recentResultsElement.getChildrenWithName("Result")) {
                awayRecentResults.add(new RecentResult(n));
            }
        }

        if (node.hasChildWithName("HomeRecentResults")) {
            int numResults = node.countChildrenWithName("Result");
            this.homeRecentResults = new ArrayList<>(numResults);
            Node recentResultsElement = node.getChildWithName("HomeRecentResults");
            for (Node n : recentResultsElement.getChildrenWithName("Result")) {
                homeRecentResults.add(new RecentResult(n));
            }
        }

        // Upcoming matches use the same RecentResult type and Result element name as past results.
        if (node.hasChildWithName("HomeUpcoming")) {
            int numResults = node.countChildrenWithName("Result");
            this.homeUpcomingMatches = new ArrayList<>(numResults);
            Node recentResultsElement = node.getChildWithName("HomeUpcoming");
            for (Node n : recentResultsElement.getChildrenWithName("Result")) {
                homeUpcomingMatches.add(new RecentResult(n));
            }
        }

        if (node.hasChildWithName("AwayUpcoming")) {
            int numResults = node.countChildrenWithName("Result");
            this.awayUpcomingMatches = new ArrayList<>(numResults);
            Node recentResultsElement = node.getChildWithName("AwayUpcoming");
            for (Node n : recentResultsElement.getChildrenWithName("Result")) {
                awayUpcomingMatches.add(new RecentResult(n));
            }
        }

        // The heat-map list is always created, empty if HeatMaps has no HeatMap children, but the
        // HeatMaps element itself is required.
        this.heatMaps = new ArrayList<HeatMapData>();

        Node heatMapsNode = node.getChildWithName("HeatMaps");

        for (Node n : heatMapsNode.getChildrenWithName("HeatMap")) {
            heatMaps.add(new HeatMapData(n));
        }
    }
}
