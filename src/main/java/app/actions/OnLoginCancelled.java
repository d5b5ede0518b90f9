/*
 * A stateless UI event, not team-scoped, used as one shared instance; all OnLoginCancelled objects
 * compare equal.
 */
package app.actions;

public final class OnLoginCancelled extends UiEvent {
    public static final OnLoginCancelled instance = new OnLoginCancelled();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnLoginCancelled;
    }

    public final int hashCode() {
        return 1703545749;
    }

    public final String toString() {
        return "OnLoginCancelled";
    }
}
