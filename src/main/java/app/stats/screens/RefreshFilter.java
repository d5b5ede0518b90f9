/*
 * Stateless FilterStepAction singleton shared via INSTANCE; any two instances are equal and share
 * one constant hash.
 */
package app.stats.screens;

public final class RefreshFilter extends FilterStepAction {
    public static final RefreshFilter INSTANCE = new RefreshFilter();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshFilter)) {
            return false;
        }
        RefreshFilter that = (RefreshFilter) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return -1943612325;
    }

    /**
     * Prints Refresh, as RefreshAction and RefreshStatsAction also do.
     */
    @Override
    public String toString() {
        return "Refresh";
    }
}
