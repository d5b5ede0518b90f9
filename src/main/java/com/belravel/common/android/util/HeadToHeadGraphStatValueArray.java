package com.belravel.common.android.util;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A titled group of head-to-head statistics: a "Stats" element (its Name is the heading) and its
 * "Stat" children, in order.
 */
public class HeadToHeadGraphStatValueArray extends ArrayList<HeadToHeadGraphStatValue> {

    private static final long serialVersionUID = 1L;

    public String heading;

    public HeadToHeadGraphStatValueArray(Node node) {
        heading = node.getAttributeWithName("Name");
        for (Node stat : node.getChildrenWithName("Stat")) {
            add(new HeadToHeadGraphStatValue(stat));
        }
    }
}
