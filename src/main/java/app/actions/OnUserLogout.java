/*
 * A stateless UI event, not team-scoped, used as one shared instance; all OnUserLogout objects
 * compare equal.
 */
package app.actions;

public final class OnUserLogout extends UiEvent {
    public static final OnUserLogout instance = new OnUserLogout();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnUserLogout;
    }

    public final int hashCode() {
        return 1927082850;
    }

    public final String toString() {
        return "OnUserLogout";
    }
}
