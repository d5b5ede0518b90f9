/*
 * Builds a table from Mode ordinals to switch case numbers 1 to 6, once when the class
 * initializes; any slot left unassigned stays 0.
 */
package settings;

import mode.Mode;
import shared.ModeCompanion;

/**
 * Maps {@link Mode} ordinals to switch case indices.
 */
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$mode$Mode;

    static {
        int[] switchMap = new int[Mode.values().length];
        try {
            ModeCompanion companion = Mode.Companion;
            // Each slot is set inside its own try that swallows NoSuchFieldError, so a failure
            // skips only that slot; ordinal 4 maps to case 3 and ordinal 3 to case 4.
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ModeCompanion companion = Mode.Companion;
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ModeCompanion companion = Mode.Companion;
            switchMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ModeCompanion companion = Mode.Companion;
            switchMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ModeCompanion companion = Mode.Companion;
            switchMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // Only this entry finds its slot through the constant's ordinal rather than a fixed
            // index.
            switchMap[Mode.WatchNrl.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mode$Mode = switchMap;
    }
}
