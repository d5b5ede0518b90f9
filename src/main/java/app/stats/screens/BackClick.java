/*
 * Singleton command object with value semantics: any BackClick equals any other, the hash is a
 * fixed constant and the text form is its name.
 */
package app.stats.screens;

import paging.ActionWithTeam;

public final class BackClick extends StatsCommand implements ActionWithTeam {
    public static final BackClick INSTANCE = new BackClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BackClick) && true;
    }

    @Override
    public final int hashCode() {
        return 815631952;
    }

    @Override
    public final String toString() {
        return "BackClick";
    }
}
