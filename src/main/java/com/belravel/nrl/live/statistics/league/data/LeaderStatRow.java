package com.belravel.nrl.live.statistics.league.data;

/**
 * Depending on the Type of LeaderStatRow being used, the LeaderStatView
 * that is being created is drawn differently. Refer to LeaderStatView to see how it is changed.
 */
public class LeaderStatRow {

    /**
     * Ordinals double as RecyclerView view types in LeaderStatPlayerAdapter.
     */
    public enum Type {
        HEADER,
        PLAYER_ROW,
        CLUB_ROW
    }

    public String heading;
    public LeaderStatCategory statCategory;
    public Type type;

    public LeaderStatRow(LeaderStatCategory statCategory, boolean isClub) {
        this.statCategory = statCategory;
        if (isClub) {
            type = Type.CLUB_ROW;
        } else {
            type = Type.PLAYER_ROW;
        }
    }

    /**
     * Header rows leave statCategory null, and category rows leave heading null.
     */
    public LeaderStatRow(String heading) {
        this.heading = heading;
        type = Type.HEADER;
    }

}
