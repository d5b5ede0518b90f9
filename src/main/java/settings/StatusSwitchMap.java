/*
 * Builds at class load a table mapping Status ordinal 0 to case 1, with every other ordinal left
 * 0.
 */
package settings;

import status.Status;

/**
 * Maps {@link Status} ordinals to switch case indices.
 */
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$status$Status;

    static {
        int[] switchMap = new int[Status.values().length];
        try {
            // If reading Offline throws NoSuchFieldError, slot 0 stays 0 as well.
            Status offline = Status.Offline;
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$status$Status = switchMap;
    }
}
