/*
 * Stateless, team-scoped UI event with one shared instance; any two OpenMoreEvent objects are
 * equal, share a fixed hash and print as OpenMore.
 */
package app.heroes;

import paging.ActionWithTeam;

public final class OpenMoreEvent extends UiEvent implements ActionWithTeam {

    public static final OpenMoreEvent instance = new OpenMoreEvent();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OpenMoreEvent;
    }

    public final int hashCode() {
        return 365267807;
    }

    public final String toString() {
        return "OpenMore";
    }
}
