/*
 * Static int table indexed by ConnectionState ordinal, filled once at class load so that only
 * Offline's slot holds 1.
 */
package app.stats.screens;

import data.result.ConnectionState;

public abstract class OfflineSwitchMap {
    public static final int[] $SwitchMap$data$result$ConnectionState;

    static {
        // maps enum ordinals to switch case numbers
        int[] states = new int[ConnectionState.values().length];
        // A missing Offline constant is tolerated, and its slot then stays 0.
        try {
            states[ConnectionState.Offline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$data$result$ConnectionState = states;
    }
}
