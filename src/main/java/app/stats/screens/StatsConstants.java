/*
 * Three composable lambdas created once at class load, each pairing a fixed key number with a
 * SearchContent or ItemContent entry and the flag false.
 */
package app.stats.screens;

import common.ComposableLambdas;

public abstract class StatsConstants {
    public static final a1.b_2 refreshKey = ComposableLambdas.composableLambda(1308948308, SearchContent.SEARCH_SPACER, false);
    public static final a1.b_2 loadKey = ComposableLambdas.composableLambda(24664741, SearchContent.SEARCH_SMALL_SPACER, false);
    public static final a1.b_2 errorKey = ComposableLambdas.composableLambda(-172125446, ItemContent.ITEM_4, false);
}
