/*
 * Singleton command object that is both a StatsCommand and an ActionWithTeam; every Refresh equals
 * every other, hashes to one fixed constant and prints as Refresh.
 */
package app.stats.screens;

import paging.ActionWithTeam;

public final class Refresh extends StatsCommand implements ActionWithTeam {
    public static final Refresh INSTANCE = new Refresh();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Refresh) && true;
    }

    @Override
    public final int hashCode() {
        return -1949702134;
    }

    @Override
    public final String toString() {
        return "Refresh";
    }
}
