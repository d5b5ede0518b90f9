/*
 * A stateless UI event that is also an ActionWithTeam, used through the single shared instance.
 */
package app.actions;

import paging.ActionWithTeam;

public final class NotificationsClick extends UiEvent implements ActionWithTeam {
    public static final NotificationsClick instance = new NotificationsClick();

    /**
     * The class is final, so instanceof accepts only NotificationsClick objects, and all of them
     * compare equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof NotificationsClick;
    }

    public final int hashCode() {
        return 397906414;
    }

    public final String toString() {
        return "NotificationsClick";
    }
}
