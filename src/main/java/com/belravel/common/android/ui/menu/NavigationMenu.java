package com.belravel.common.android.ui.menu;

/**
 * The app's navigation menu config: the bundled raw XML resource RESOURCE_ID_CONFIG_FILE (a root with one
 * &lt;Item&gt; per entry), which the app sets.
 */
public class NavigationMenu {

    public static int RESOURCE_ID_CONFIG_FILE = 0;
}
