/*
 * Holds one composable lambda built at class load from HorizontalPagerContent.INSTANCE and a fixed
 * key.
 */
package app.stats.screens;

import common.ComposableLambdas;

public abstract class StatsFilterConstants {
    public static final a1.b_2 filterKey = ComposableLambdas.composableLambda(-1574654974, HorizontalPagerContent.INSTANCE, false);
}
