/*
 * A stateless UI event that is also an ActionWithTeam, used through the single shared instance.
 */
package app.actions;

import paging.ActionWithTeam;

public final class HideScoresClick extends UiEvent implements ActionWithTeam {
    public static final HideScoresClick instance = new HideScoresClick();

    /**
     * The class is final, so instanceof accepts only HideScoresClick objects, and all of them
     * compare equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof HideScoresClick;
    }

    public final int hashCode() {
        return -1127677545;
    }

    public final String toString() {
        return "HideScoresClick";
    }
}
