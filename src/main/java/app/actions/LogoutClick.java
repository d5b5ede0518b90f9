/*
 * A stateless UI event that is also an ActionWithTeam, used through the single shared instance.
 */
package app.actions;

import paging.ActionWithTeam;

public final class LogoutClick extends UiEvent implements ActionWithTeam {
    public static final LogoutClick instance = new LogoutClick();

    /**
     * The class is final, so instanceof accepts only LogoutClick objects, and all of them compare
     * equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LogoutClick;
    }

    public final int hashCode() {
        return 227911024;
    }

    public final String toString() {
        return "LogoutClick";
    }
}
