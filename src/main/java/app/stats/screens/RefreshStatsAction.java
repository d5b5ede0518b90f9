/*
 * Stateless TabAction singleton that also implements ActionWithTeam and is shared via INSTANCE.
 * All instances are equal and hash to one constant.
 */
package app.stats.screens;

import paging.ActionWithTeam;

public final class RefreshStatsAction extends TabAction implements ActionWithTeam {
    public static final RefreshStatsAction INSTANCE = new RefreshStatsAction();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshStatsAction)) {
            return false;
        }
        RefreshStatsAction that = (RefreshStatsAction) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return 2059186566;
    }

    /**
     * Prints Refresh, matching RefreshAction and RefreshFilter.
     */
    @Override
    public String toString() {
        return "Refresh";
    }
}
