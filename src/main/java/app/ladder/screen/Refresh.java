/*
 * A stateless ladder action that is also an ActionWithTeam. It has one shared INSTANCE, equality
 * by type alone and a constant hash.
 */
package app.ladder.screen;

import paging.ActionWithTeam;

public final class Refresh extends LadderAction implements ActionWithTeam {
    public static final Refresh INSTANCE = new Refresh();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Refresh;
    }

    @Override
    public final int hashCode() {
        return 1431295245;
    }

    @Override
    public final String toString() {
        return "Refresh";
    }
}
