/*
 * A stateless navigation action used as one shared instance; all GoToHideScores objects compare
 * equal and share one fixed hash.
 */
package app.actions;

public final class GoToHideScores extends NavigationAction {
    public static final GoToHideScores instance = new GoToHideScores();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoToHideScores;
    }

    public final int hashCode() {
        return 1937416345;
    }

    public final String toString() {
        return "GoToHideScores";
    }
}
