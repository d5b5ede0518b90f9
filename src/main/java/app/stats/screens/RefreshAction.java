/*
 * Stateless LoadAction singleton shared via INSTANCE; any two instances are equal and share one
 * constant hash.
 */
package app.stats.screens;

public final class RefreshAction extends LoadAction {
    public static final RefreshAction INSTANCE = new RefreshAction();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshAction)) {
            return false;
        }
        RefreshAction that = (RefreshAction) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return 895314647;
    }

    /**
     * Prints Refresh, the same text that RefreshFilter and RefreshStatsAction print.
     */
    @Override
    public String toString() {
        return "Refresh";
    }
}
