/*
 * A stateless UI event, not team-scoped, used as one shared instance; all OnUserLoggedIn objects
 * compare equal.
 */
package app.actions;

public final class OnUserLoggedIn extends UiEvent {
    public static final OnUserLoggedIn instance = new OnUserLoggedIn();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnUserLoggedIn;
    }

    public final int hashCode() {
        return 787836447;
    }

    public final String toString() {
        return "OnUserLoggedIn";
    }
}
