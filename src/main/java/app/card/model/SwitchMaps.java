/*
 * Lookup table from Kind ordinals to switch case numbers, filled once when the class loads.
 */
package app.card.model;

/** Switch map for {@link Kind} ordinals. */
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$card$model$Kind;

    static {
        // Sized by Kind.values(), so Kind needs at least six constants or the writes below throw
        // during class initialization.
        int[] map = new int[Kind.values().length];
        // Ordinals 1 to 5 map to cases 1 to 5; ordinal 0 and any later ordinal keep 0, which no
        // case uses, so they reach the default branch.
        map[1] = 1;
        map[2] = 2;
        map[3] = 3;
        map[4] = 4;
        map[5] = 5;
        $SwitchMap$app$card$model$Kind = map;
    }
}
