/*
 * A stateless UI event that is also an ActionWithTeam, used through the single shared instance.
 */
package app.actions;

import paging.ActionWithTeam;

public final class EditFavouritesClick extends UiEvent implements ActionWithTeam {
    public static final EditFavouritesClick instance = new EditFavouritesClick();

    /**
     * The class is final, so instanceof accepts only EditFavouritesClick objects, and all of them
     * compare equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof EditFavouritesClick;
    }

    public final int hashCode() {
        return -851663706;
    }

    public final String toString() {
        return "EditFavouritesClick";
    }
}
