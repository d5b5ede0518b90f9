/*
 * Stateless LoadAction singleton shared via INSTANCE; any two instances are equal and hash to one
 * constant.
 */
package app.stats.screens;

public final class RefreshInitialState extends LoadAction {
    public static final RefreshInitialState INSTANCE = new RefreshInitialState();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshInitialState)) {
            return false;
        }
        RefreshInitialState that = (RefreshInitialState) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return -1823302620;
    }

    /**
     * Prints its class name, and RefreshInitialFilter prints this same string.
     */
    @Override
    public String toString() {
        return "RefreshInitialState";
    }
}
