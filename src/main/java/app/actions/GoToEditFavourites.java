/*
 * A stateless navigation action used as one shared instance; any two GoToEditFavourites objects
 * compare equal and share one fixed hash.
 */
package app.actions;

public final class GoToEditFavourites extends NavigationAction {
    public static final GoToEditFavourites instance = new GoToEditFavourites();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoToEditFavourites;
    }

    public final int hashCode() {
        return 1391442986;
    }

    public final String toString() {
        return "GoToEditFavourites";
    }
}
