/*
 * A stateless navigation action used as one shared instance; all GoToEditAccount objects compare
 * equal and share one fixed hash.
 */
package app.actions;

public final class GoToEditAccount extends NavigationAction {
    public static final GoToEditAccount instance = new GoToEditAccount();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoToEditAccount;
    }

    public final int hashCode() {
        return -1167488275;
    }

    public final String toString() {
        return "GoToEditAccount";
    }
}
