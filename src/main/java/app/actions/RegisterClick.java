/*
 * A stateless UI event that is also an ActionWithTeam, used through the single shared instance.
 */
package app.actions;

import paging.ActionWithTeam;

public final class RegisterClick extends UiEvent implements ActionWithTeam {
    public static final RegisterClick instance = new RegisterClick();

    /**
     * The class is final, so instanceof accepts only RegisterClick objects, and all of them
     * compare equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof RegisterClick;
    }

    public final int hashCode() {
        return 1969211255;
    }

    public final String toString() {
        return "RegisterClick";
    }
}
