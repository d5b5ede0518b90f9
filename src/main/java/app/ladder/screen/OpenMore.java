/*
 * A stateless ladder action that is also an ActionWithTeam. It has one shared INSTANCE, equality
 * by type alone and a constant hash.
 */
package app.ladder.screen;

import paging.ActionWithTeam;

public final class OpenMore extends LadderAction implements ActionWithTeam {

    public static final OpenMore INSTANCE = new OpenMore();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OpenMore;
    }

    @Override
    public final int hashCode() {
        return 1626580173;
    }

    @Override
    public final String toString() {
        return "OpenMore";
    }
}
