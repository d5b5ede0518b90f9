/*
 * Holds the away and home label text of one scoring summary row, read from the row node's
 * attributes.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class ScoringSummaryPlay implements Serializable {
    public String awayLabel, homeLabel;

    public ScoringSummaryPlay(Node node) {
        awayLabel = node.getAttributeWithName("AwayLabel");
        homeLabel = node.getAttributeWithName("HomeLabel");
    }
}
