/*
 * A stateless UI event, not team-scoped, used as one shared instance; all ScreenShownToUser
 * objects compare equal.
 */
package app.actions;

public final class ScreenShownToUser extends UiEvent {
    public static final ScreenShownToUser instance = new ScreenShownToUser();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ScreenShownToUser;
    }

    public final int hashCode() {
        return 815644445;
    }

    public final String toString() {
        return "ScreenShownToUser";
    }
}
