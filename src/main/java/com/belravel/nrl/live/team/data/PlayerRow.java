/*
 * Models one row of a player statistics list, which is a header, a player or an ad placeholder,
 * with the type set by the constructor used.
 */
package com.belravel.nrl.live.team.data;

import com.google.android.gms.ads.AdView;

public class PlayerRow {
    public enum Type
    {
        HEADER, PLAYER_ROW, DUMMY_AD
    }
    public String heading;
    public StatisticsPlayer player;
    public Type type;

    /**
     * Starts true; volatile so a write made on one thread is seen by others.
     */
    public volatile boolean firstLoad = true;
    public AdView adView;

    public PlayerRow(String heading)
    {
        this.heading = heading;
        this.type = Type.HEADER;
    }

    public PlayerRow(StatisticsPlayer player) {
        this.player = player;
        this.type = Type.PLAYER_ROW;
    }

    public PlayerRow(Type type) {
        this.type = type;
    }
}
