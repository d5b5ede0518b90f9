/*
 * Stateless FilterStepAction singleton shared via INSTANCE; any two instances are equal and hash
 * to one constant.
 */
package app.stats.screens;

public final class RefreshInitialFilter extends FilterStepAction {
    public static final RefreshInitialFilter INSTANCE = new RefreshInitialFilter();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshInitialFilter)) {
            return false;
        }
        RefreshInitialFilter that = (RefreshInitialFilter) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return -1110057048;
    }

    /**
     * Prints RefreshInitialState rather than its own class name, the same text the LoadAction
     * RefreshInitialState prints.
     */
    @Override
    public String toString() {
        return "RefreshInitialState";
    }
}
