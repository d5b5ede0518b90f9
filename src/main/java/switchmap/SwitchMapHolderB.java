/*
 * Builds, once at class load, an array indexed by ContentVariant ordinal in which ordinals 0 and 1
 * hold case numbers 1 and 2 and every other slot holds 0. Each store catches NoSuchFieldError, so
 * a missing constant only leaves its slot at 0 and does not stop class initialization.
 */
package switchmap;

import app.model.ContentVariant;
import app.util.CompatBridge;

/**
 * Maps enum ordinals to switch case indices.
 */
public abstract class SwitchMapHolderB {
    public static final int[] $SwitchMap$app$model$ContentVariant;

    static {
        int[] is = new int[ContentVariant.values().length];
        try {
            CompatBridge companion = ContentVariant.INSTANCE;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CompatBridge companion = ContentVariant.INSTANCE;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ContentVariant = is;
    }
}
