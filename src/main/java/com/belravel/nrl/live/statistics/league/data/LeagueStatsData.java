/*
 * Parses a league stats response. The "Filters" child feeds the base filter data, and the node
 * also supplies a title, stat sections of players, top player data and stat definitions.
 * getStatsCategoryFilter and itemForId then search that parsed data.
 */
package com.belravel.nrl.live.statistics.league.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.garremex.data.StatDefinition;
import com.belravel.nrl.live.statistics.team.data.TopPlayerData;
import com.belravel.nrl.live.util.data.FilterData;

import java.util.ArrayList;
import java.util.List;

public class LeagueStatsData extends FilterData {
    public static final String STATS_CATEGORY_PARAM_NAME = "category";
    public String title = "";
    public ArrayList<StatDefinition> statDefinitions = new ArrayList<StatDefinition>();
    public TopPlayerData topPlayerData;

    public LeagueStatsData(Node node) {
        super(node.getChildWithName("Filters"));
        title = node.getTextForChild("Title");
        Node sections = node.getChildWithName("StatsSections");
        // statsSections is declared below without an initializer, so this assignment is the one
        // that stands.
        statsSections = new ArrayList<>();
        List<Node> _sections = sections.getChildrenWithName("StatsSection");
        for(Node _n : _sections) {
            statsSections.add(new StatisticsSection(_n));
        }

        topPlayerData = new TopPlayerData(node.getChildWithName("TopPlayers"));

        Node _statsDefinitions = node.getChildWithName("StatDefinitions");
        // Stat definitions are read only when at least one is present; otherwise the list stays
        // empty.
        if (_statsDefinitions.hasChildWithName("StatDefinition")) {
            List<Node> statDefs = _statsDefinitions.getChildrenWithName("StatDefinition");
            for (Node statDefNode : statDefs) {
                StatDefinition statDefinition = new StatDefinition(statDefNode);
                this.statDefinitions.add(statDefinition);
            }
        }
    }

    public ArrayList<StatisticsSection> statsSections;


    public FilterData.Filter getStatsCategoryFilter(){
        // Returns the first filter whose query parameter equals "category", ignoring case, or
        // null.
        for (FilterData.Filter f : filters){
            if (STATS_CATEGORY_PARAM_NAME.equalsIgnoreCase(f.queryParam)){
                return f;
            }
        }

        return null;
    }

    public StatisticsPlayer itemForId(String id)
    {
        // Scans every section in order and returns the first player whose id equals the given one,
        // or null when none does; a player listed in two sections resolves to the earlier one.
        for (StatisticsSection s : statsSections)
        {
            ArrayList<StatisticsPlayer> players = s.players;
            for (StatisticsPlayer t : players){
                if (t.id.equals(id))
                    return t;
            }
        }
        return null;
    }
}
