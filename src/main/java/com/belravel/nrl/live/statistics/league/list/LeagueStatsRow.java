package com.belravel.nrl.live.statistics.league.list;

import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.nrl.live.statistics.league.data.StatisticsPlayer;
import com.belravel.nrl.live.statistics.league.data.StatisticsSection;

//this is the model class wrapping a single row of the league stats list: a header, a player or a club
//each row is constructed from data,
//the recyclerview adapter then binds view and data to each row

public class LeagueStatsRow {

    /**
     * Player or club row: heading and labels keep their empty-string defaults.
     */
    public LeagueStatsRow(StatisticsPlayer player, boolean isClubStat){
        this.player = player;
        this.type = isClubStat?Type.CLUB_STAT:Type.PLAYER_STAT;
    }

    /**
     * Header row: player stays null. Text comes from the section's first stat group at positions
     * 0, 2 and 3; position 1 is unused. An empty section gives a header with empty strings.
     */
    public LeagueStatsRow(StatisticsSection section){
        this.type = Type.HEADER;
        //inflate a section header if there is a header
        if(section.size()==0) return;
        StatsGroup stats_group = section.get(0);

        if(stats_group.size()>0)
            this.heading = stats_group.get(0).value;
        if(stats_group.size()>2)
            this.primary_label = stats_group.get(2).value;
        if(stats_group.size()>3)
            this.secondary_label = stats_group.get(3).value;

    }

    public enum Type {
        HEADER, PLAYER_STAT, CLUB_STAT
    }

    public StatisticsPlayer player;
    public int rank;

    //header
    public String heading = "";
    public String primary_label = "";
    public String secondary_label = "";

    public Type type;
}
