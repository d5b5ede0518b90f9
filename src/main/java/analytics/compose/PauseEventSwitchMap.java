/*
 * Lookup table indexed by Lifecycle.Event ordinal, where only ON_PAUSE maps to 1 and every other
 * event reads 0.
 */
package analytics.compose;

import androidx.lifecycle.Lifecycle;

public abstract class PauseEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$o_2;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$o_2 = map;
    }
}
