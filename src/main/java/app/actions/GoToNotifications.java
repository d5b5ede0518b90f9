/*
 * A stateless navigation action used as one shared instance; any two GoToNotifications objects
 * compare equal and share one fixed hash code.
 */
package app.actions;

public final class GoToNotifications extends NavigationAction {
    public static final GoToNotifications instance = new GoToNotifications();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoToNotifications;
    }

    public final int hashCode() {
        return 693274770;
    }

    public final String toString() {
        return "GoToNotifications";
    }
}
