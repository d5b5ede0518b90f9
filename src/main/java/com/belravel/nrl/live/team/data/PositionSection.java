/*
 * Parses a headed group of positions from a node and offers the home or away players of those
 * positions as lists.
 */
package com.belravel.nrl.live.team.data;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PositionSection implements Serializable {
    public String heading;
    public ArrayList<Position> positions;

    public PositionSection(Node node) {
        this.heading = node.getAttributeWithName("Heading");

        this.positions = new ArrayList<>();
        for(Node positionNode : node.getChildrenWithName("Position")) {
            this.positions.add(new Position(positionNode));
        }
    }

    /**
     * Builds a new list on each call, so callers may change it without touching the section.
     */
    public List<PositionPlayer> getHomePlayers(){
        List<PositionPlayer> result = new ArrayList<>();

        if(positions!=null) {
            for (Position position : positions) {
                // TextUtils.isEmpty is true for null or zero-length text, so positions lacking a
                // home id are skipped; the result keeps position order and may be shorter than
                // positions.
                if (!TextUtils.isEmpty(position.homePlayer.id)) {
                    result.add(position.homePlayer);
                }
            }
        }
        return result;
    }

    public List<PositionPlayer> getAwayPlayers(){
        List<PositionPlayer> result = new ArrayList<>();

        if(positions!=null) {
            for (Position position : positions) {
                // Same filter as for home players, applied to each position's away id.
                if (!TextUtils.isEmpty(position.awayPlayer.id)) {
                    result.add(position.awayPlayer);
                }
            }
        }
        return result;
    }
}
