/*
 * Pairs the away and home players listed under one position number, parsing each from the
 * AwayPlayer and HomePlayer children of the node.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Position implements Serializable {
    public String number;
    public PositionPlayer awayPlayer;
    public PositionPlayer homePlayer;

    public Position(Node node) {
        this.number = node.getAttributeWithName("PositionNumber");
        this.awayPlayer = new PositionPlayer(node.getChildWithName("AwayPlayer"));
        this.homePlayer = new PositionPlayer(node.getChildWithName("HomePlayer"));
    }
}
