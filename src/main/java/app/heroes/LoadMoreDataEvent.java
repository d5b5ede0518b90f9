/*
 * Stateless, team-scoped UI event with one shared instance; all LoadMoreDataEvent objects are
 * equal, hash to a fixed number and print as LoadMoreData.
 */
package app.heroes;

import paging.ActionWithTeam;

public final class LoadMoreDataEvent extends UiEvent implements ActionWithTeam {

    public static final LoadMoreDataEvent instance = new LoadMoreDataEvent();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LoadMoreDataEvent;
    }

    public final int hashCode() {
        return 261581381;
    }

    public final String toString() {
        return "LoadMoreData";
    }
}
