/*
 * StatsIntent that also implements ActionWithTeam and carries a single isHome flag. Equality, hash
 * and text all depend on that flag alone.
 */
package app.stats.screens;

import paging.ActionWithTeam;

public final class RemovePlayer extends StatsIntent implements ActionWithTeam {
    public final boolean isHome;

    public RemovePlayer(boolean isHome) {
        this.isHome = isHome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemovePlayer)) {
            return false;
        }
        // Two instances are equal exactly when both carry the same flag, so only two distinct
        // values exist.
        return this.isHome == ((RemovePlayer) obj).isHome;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isHome);
    }

    @Override
    public String toString() {
        return "RemovePlayer(isHome=" + this.isHome + ")";
    }
}
