/*
 * A stateless navigation action used as one shared instance; all GoToLogout objects compare equal
 * and share one fixed hash.
 */
package app.actions;

public final class GoToLogout extends NavigationAction {
    public static final GoToLogout instance = new GoToLogout();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoToLogout;
    }

    public final int hashCode() {
        return 820546848;
    }

    public final String toString() {
        return "GoToLogout";
    }
}
