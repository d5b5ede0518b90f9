package com.belravel.common.android.util;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A stat category's leaders (a "CategoryN" element): the category name and its "Leader"
 * children, each a player with the stat's value.
 */
public class LeaderGraphStatValue implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class Leader implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String id;
        public final String name;
        public final String value;
        public final float numericValue;

        Leader(Node node) {
            id = node.getAttributeWithName("Id");
            name = node.getAttributeWithName("Name");
            value = node.getAttributeWithName("Value");
            numericValue = node.getFloatAttributeWithName("Value", 0f);
        }
    }

    public String name;
    public final ArrayList<Leader> leaders = new ArrayList<>();

    public LeaderGraphStatValue(Node node) {
        if (node == null) {
            name = "";
            return;
        }
        name = node.getAttributeWithName("Name");
        for (Node leader : node.getChildrenWithName("Leader")) {
            leaders.add(new Leader(leader));
        }
    }
}
