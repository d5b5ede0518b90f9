/*
 * A stateless UI event that is also an ActionWithTeam, used through the single shared instance.
 */
package app.actions;

import paging.ActionWithTeam;

public final class EditAccountClick extends UiEvent implements ActionWithTeam {
    public static final EditAccountClick instance = new EditAccountClick();

    /**
     * The class is final, so instanceof accepts only EditAccountClick objects, and all of them
     * compare equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof EditAccountClick;
    }

    public final int hashCode() {
        return -443586957;
    }

    public final String toString() {
        return "EditAccountClick";
    }
}
