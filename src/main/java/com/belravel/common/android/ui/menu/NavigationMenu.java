package com.belravel.common.android.ui.menu;

import android.app.Activity;
import android.content.Context;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;

/**
 * The app's navigation menu entries. They come from the menu config that the app stored after
 * fetching it from the server (when NETWORK_MENU_CONFIG is on), else from the bundled raw XML
 * resource RESOURCE_ID_CONFIG_FILE: a root with one &lt;Item&gt; per entry.
 */
public class NavigationMenu {

    public static int RESOURCE_ID_CONFIG_FILE = 0;

    /** Where the app keeps the menu config fetched from the server. */
    public static final String PREFS_FILE = "Navigation Menu Prefs File";
    public static final String PREFS_MENU_CONFIG = "Navigation Menu Prefs Menu Config";

    /**
     * The menu's root element: the stored server config when there is one and it is used, else
     * the bundled resource; null when neither can be read.
     */
    static Node loadConfig(Context context, int rawResourceId) {
        Node root = null;
        if (YinzMenuActivity.NETWORK_MENU_CONFIG) {
            String stored = context.getSharedPreferences(PREFS_FILE, Activity.MODE_PRIVATE).getString(PREFS_MENU_CONFIG, null);
            if (stored != null && stored.length() > 0) root = NodeFactory.nodeFromString(stored);
        }
        if (root == null && rawResourceId != 0) root = NodeFactory.nodeFromRawXmlResource(context, rawResourceId);
        return root;
    }

    /**
     * The entries meant for this device, in menu order, numbered from "0".
     */
    public static ArrayList<NavigationMenuEntry> loadEntries(Context context) {
        ArrayList<NavigationMenuEntry> entries = new ArrayList<NavigationMenuEntry>();
        Node root = loadConfig(context, RESOURCE_ID_CONFIG_FILE);
        if (root == null) return entries;
        int i = 0;
        for (Node item : root.getChildrenWithName("Item")) {
            NavigationMenuEntry entry = new NavigationMenuEntry(item, String.valueOf(i));
            if (!NavigationMenuEntry.validateFormFactorAndPlatform(entry)) continue;
            entries.add(entry);
            i++;
        }
        return entries;
    }
}
