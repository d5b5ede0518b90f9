/*
 * Builds a static int table once, when the class loads, sized to the number of Variance constants,
 * with slots 0, 1 and 2 set to 1, 2 and 3; any other slots stay 0.
 */
package app.variance;

import app.projection.Variance;

/**
 * Maps {@link Variance} ordinals to switch case indices.
 */
public abstract class VarianceOrdinalMap {
    public static final int[] $SwitchMap$app$projection$Variance;

    static {
        int[] ordinals = new int[Variance.values().length];
        // Each step sits in its own try, so a NoSuchFieldError from resolving the constant skips
        // only that slot and leaves it at 0.
        try {
            Variance variance = Variance.INVARIANT;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$projection$Variance = ordinals;
    }
}
