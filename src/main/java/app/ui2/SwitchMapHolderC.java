/*
 * The static initializer builds a lookup array sized to the number of OptionType constants,
 * writing case numbers 1 to 4 into chosen positions so that a switch can branch on an array entry.
 * Each store is wrapped in a catch of NoSuchFieldError, so a missing constant leaves its slot at
 * zero instead of failing class initialization.
 */
package app.ui2;

import options.OptionMode;
import options.OptionType;

/**
 * Maps enum ordinals to switch case indices.
 */
public abstract class SwitchMapHolderC {
    public static final int[] $SwitchMap$options$OptionType;

    static {
        // Slots that are never assigned stay 0, which the switch reads as no matching case.
        int[] is = new int[OptionType.values().length];
        try {
            is[22] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OptionType constant = OptionType.P;
            is[21] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OptionType constant = OptionType.P;
            is[23] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OptionType constant = OptionType.P;
            is[24] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$options$OptionType = is;
        int[] is1 = new int[OptionMode.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OptionMode[] values = OptionMode.$VALUES;
            is1[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OptionMode[] values = OptionMode.$VALUES;
            is1[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
