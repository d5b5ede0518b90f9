/*
 * Holds three composable lambdas created once at class load, each from a fixed key number and a
 * content object, with the last flag false.
 */
package app.stats.screens;

import common.ComposableLambdas;

public abstract class MatchUpsConstants {
    public static final a1.b_2 openKey = ComposableLambdas.composableLambda(841137616, ItemContent.ITEM_5, false);
    public static final a1.b_2 closeKey = ComposableLambdas.composableLambda(-1627267889, SearchContent.SEARCH_EMPTY, false);
    public static final a1.b_2 resetKey = ComposableLambdas.composableLambda(-654548152, ItemContent.ITEM_6, false);
}
