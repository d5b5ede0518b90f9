package com.belravel.common.android.util;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.Locale;

/**
 * One statistic compared between the home and the away team, drawn as a graph: the values as
 * numbers (for bar lengths and arcs), as display text, and the scale.
 * <p>
 * Read from a "Stat" element: Type ("A", "R", "P" or "Header"), Name, HomeValue / AwayValue,
 * HomeText / AwayText (the values when absent), Max (the larger value, at least 1, when absent),
 * HomeMax / AwayMax (Max when absent), and for success rates HomeWon / HomeTotal /
 * AwayWon / AwayTotal and HomePercentage / AwayPercentage.
 */
public class HeadToHeadGraphStatValue implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum StatType {
        LIN_ABS, LIN_REL, PCT_ARC, HEADER;

        /**
         * "A", "R" and "P" (any case) are LIN_ABS, LIN_REL and PCT_ARC, "Header" is HEADER;
         * anything else is LIN_ABS.
         */
        public static StatType fromString(String s) {
            if (s == null) return LIN_ABS;
            String t = s.trim().toUpperCase(Locale.US);
            switch (t) {
                case "R":
                    return LIN_REL;
                case "P":
                    return PCT_ARC;
                case "HEADER":
                    return HEADER;
                default:
                    return LIN_ABS;
            }
        }
    }

    public StatType type;
    public String name;

    public float homeValue;
    public float awayValue;
    public String homeText;
    public String awayText;

    public float max;
    public float homeMax;
    public float awayMax;

    public String homeWin;
    public String homeTotal;
    public String awayWin;
    public String awayTotal;
    public String homePct;
    public String awayPct;

    public HeadToHeadGraphStatValue(Node node) {
        type = StatType.fromString(node.getAttributeWithName("Type"));
        name = node.getAttributeWithName("Name");

        homeValue = node.getFloatAttributeWithName("HomeValue", 0f);
        awayValue = node.getFloatAttributeWithName("AwayValue", 0f);
        homeText = node.getAttributeWithName("HomeText", node.getAttributeWithName("HomeValue"));
        awayText = node.getAttributeWithName("AwayText", node.getAttributeWithName("AwayValue"));

        max = node.getFloatAttributeWithName("Max", Math.max(1f, Math.max(homeValue, awayValue)));
        if (max <= 0f) max = 1f;
        homeMax = node.getFloatAttributeWithName("HomeMax", max);
        awayMax = node.getFloatAttributeWithName("AwayMax", max);
        if (homeMax <= 0f) homeMax = max;
        if (awayMax <= 0f) awayMax = max;

        homeWin = node.getAttributeWithName("HomeWon");
        homeTotal = node.getAttributeWithName("HomeTotal");
        awayWin = node.getAttributeWithName("AwayWon");
        awayTotal = node.getAttributeWithName("AwayTotal");
        homePct = node.getAttributeWithName("HomePercentage");
        awayPct = node.getAttributeWithName("AwayPercentage");
    }
}
