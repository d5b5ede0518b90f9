/*
 * Builds a titled scoring summary with home and away column labels, as a list holding one
 * ScoringSummaryPlay per SummaryRow child in document order.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class ScoringSummary extends ArrayList<ScoringSummaryPlay> {
    public String homeLabel, title, awayLabel;

    public ScoringSummary(Node node) {
        title = node.getAttributeWithName("Title");
        awayLabel = node.getAttributeWithName("AwayLabel");
        homeLabel = node.getAttributeWithName("HomeLabel");

        for (Node summaryNode: node.getChildrenWithName("SummaryRow")) {
            add(new ScoringSummaryPlay(summaryNode));
        }
    }
}
