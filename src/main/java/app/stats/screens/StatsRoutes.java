/*
 * Three static b_2 values, each built once at class load by i0_2.O0 from an int, a content
 * constant and false.
 */
package app.stats.screens;

import a1.b_2;
import di.i0_2;

public abstract class StatsRoutes {
    public static final b_2 playerRoute = i0_2.O0(586258320, ItemContent.ITEM_7, false);

    public static final b_2 teamRoute = i0_2.O0(1878920719, SearchContent.SEARCH_DEFAULT, false);

    public static final b_2 matchUpRoute = i0_2.O0(-1728664244, ItemContent.ITEM_8, false);

}
