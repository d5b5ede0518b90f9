/*
 * Creates composable lambdas at class load from fixed key numbers and content entries; the four
 * built from ItemContent.ITEM_0 through ITEM_3 are kept as the tab, sort, filter and page fields.
 */
package app.stats.screens;

import common.ComposableLambdas;

public abstract class StatsEventTypes {
    public static final a1.b_2 tabKey;
    public static final a1.b_2 sortKey;
    public static final a1.b_2 filterKey;
    public static final a1.b_2 pageKey;

    static {
        ComposableLambdas.composableLambda(1477699587, SearchContent.SEARCH_HEADER, false);
        ComposableLambdas.composableLambda(-1865435870, SearchContent.SEARCH_ROW, false);
        ComposableLambdas.composableLambda(-1825659787, SearchContent.SEARCH_FOOTER, false);
        // These are assigned in the static block, so all four fields are set before any reader
        // sees the class as initialized.
        tabKey = ComposableLambdas.composableLambda(820327732, ItemContent.ITEM_0, false);
        sortKey = ComposableLambdas.composableLambda(-1402098197, ItemContent.ITEM_1, false);
        filterKey = ComposableLambdas.composableLambda(810317740, ItemContent.ITEM_2, false);
        pageKey = ComposableLambdas.composableLambda(2144925849, ItemContent.ITEM_3, false);
    }
}
