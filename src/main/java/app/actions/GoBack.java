/*
 * A stateless navigation action used as one shared instance; any GoBack object equals any other.
 */
package app.actions;

public final class GoBack extends NavigationAction {
    public static final GoBack instance = new GoBack();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoBack;
    }

    /**
     * A constant hash matches equals, which treats all GoBack objects as one value.
     */
    public final int hashCode() {
        return 288317346;
    }

    public final String toString() {
        return "GoBack";
    }
}
