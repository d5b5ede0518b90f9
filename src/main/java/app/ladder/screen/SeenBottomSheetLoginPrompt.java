/*
 * A stateless ladder action with one shared INSTANCE. equals accepts any
 * SeenBottomSheetLoginPrompt, and hashCode returns one fixed constant so equal objects hash alike.
 */
package app.ladder.screen;

public final class SeenBottomSheetLoginPrompt extends LadderAction {
    public static final SeenBottomSheetLoginPrompt INSTANCE = new SeenBottomSheetLoginPrompt();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SeenBottomSheetLoginPrompt);
    }

    @Override
    public final int hashCode() {
        return 106294402;
    }

    @Override
    public final String toString() {
        return "SeenBottomSheetLoginPrompt";
    }
}
