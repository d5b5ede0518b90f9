/*
 * A stateless navigation action used as one shared instance; all GoToRegister objects compare
 * equal and share one fixed hash.
 */
package app.actions;

public final class GoToRegister extends NavigationAction {
    public static final GoToRegister instance = new GoToRegister();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoToRegister;
    }

    public final int hashCode() {
        return -152233799;
    }

    public final String toString() {
        return "GoToRegister";
    }
}
