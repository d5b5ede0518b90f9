/*
 * A stateless UI event that is also an ActionWithTeam, used through the single shared instance.
 */
package app.actions;

import paging.ActionWithTeam;

public final class LoginClick extends UiEvent implements ActionWithTeam {
    public static final LoginClick instance = new LoginClick();

    /**
     * The class is final, so instanceof accepts only LoginClick objects, and all compare equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LoginClick;
    }

    public final int hashCode() {
        return 811068941;
    }

    public final String toString() {
        return "LoginClick";
    }
}
