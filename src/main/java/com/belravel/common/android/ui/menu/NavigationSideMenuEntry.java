package com.belravel.common.android.ui.menu;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * An entry of the side (overlay) menu. Beyond a plain entry it may hold child entries, read from
 * nested &lt;Item&gt; elements, which the expandable menu shows under it.
 */
public class NavigationSideMenuEntry extends NavigationMenuEntry {

    private static final long serialVersionUID = 1L;

    public ArrayList<NavigationSideMenuEntry> children = new ArrayList<NavigationSideMenuEntry>();
    public boolean expanded;

    public NavigationSideMenuEntry(Node node, String id) {
        super(node, id);
        int i = 0;
        for (Node child : node.getChildrenWithName("Item")) {
            NavigationSideMenuEntry entry = new NavigationSideMenuEntry(child, id + "." + i);
            if (!validateFormFactorAndPlatform(entry)) continue;
            children.add(entry);
            i++;
        }
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }
}
