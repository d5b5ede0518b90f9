/*
 * Parses one titled stats section from a Node, including the section's own StatsGroups data
 * through the superclass constructor.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class GamePlayerSection extends StatsGroups {
    public static final String NODE_PLAYER = "PlayerStats";
    public static final String ATTR_HEAD = "Heading";
    public ArrayList<GamePlayerPlayer> players;
    public ArrayList<StatsGroups> playerGroups;
    public String heading;

    public GamePlayerSection(Node node) {
        super(node);
        this.heading = node.getAttributeWithName(ATTR_HEAD);

        this.players = new ArrayList<GamePlayerPlayer>();
        this.playerGroups = new ArrayList<StatsGroups>();

        // Each PlayerStats child is parsed twice, as a GamePlayerPlayer and as a plain
        // StatsGroups, so players and playerGroups stay parallel lists of equal size in which the
        // same index refers to the same player.
        for (Node player : node.getChildrenWithName(NODE_PLAYER)) {
            this.players.add(new GamePlayerPlayer(player));
            this.playerGroups.add(new StatsGroups(player));
        }
    }

    private static final long serialVersionUID = 6530910247161053127L;
}
