/*
 * Lookup table sized to StatsError's values, where slot 0 holds 1 and every other slot holds 0.
 */
package app.stats.screens;

import data.result.StatsError;

public abstract class StatsErrorSwitchMap {
    public static final int[] $SwitchMap$td$a;

    static {
        int[] map = new int[StatsError.values().length];
        try {
            StatsError offline = StatsError.Offline;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$td$a = map;
    }
}
