/*
 * A stateless UI event, not team-scoped, used as one shared instance; all OnUserSignedIn objects
 * compare equal.
 */
package app.actions;

public final class OnUserSignedIn extends UiEvent {
    public static final OnUserSignedIn instance = new OnUserSignedIn();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnUserSignedIn;
    }

    public final int hashCode() {
        return -920983239;
    }

    public final String toString() {
        return "OnUserSignedIn";
    }
}
