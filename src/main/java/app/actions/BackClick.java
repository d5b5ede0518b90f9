/*
 * A stateless UI event that is also an ActionWithTeam, normally passed around as the shared
 * instance.
 */
package app.actions;

import paging.ActionWithTeam;

public final class BackClick extends UiEvent implements ActionWithTeam {
    public static final BackClick instance = new BackClick();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof BackClick;
    }

    /**
     * Every BackClick equals every other one, so a fixed hash keeps equals and hashCode
     * consistent.
     */
    public final int hashCode() {
        return -2071235405;
    }

    public final String toString() {
        return "BackClick";
    }
}
