/*
 * A stateless navigation action used as one shared instance; all GoToLogin objects compare equal
 * and share one fixed hash.
 */
package app.actions;

public final class GoToLogin extends NavigationAction {
    public static final GoToLogin instance = new GoToLogin();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoToLogin;
    }

    public final int hashCode() {
        return -1497551597;
    }

    public final String toString() {
        return "GoToLogin";
    }
}
