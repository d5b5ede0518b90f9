/*
 * Stateless FilterStepAction singleton shared via INSTANCE; every instance equals every other and
 * hashes to one constant.
 */
package app.stats.screens;

public final class OpenSeasonFilter2 extends FilterStepAction {
    public static final OpenSeasonFilter2 INSTANCE = new OpenSeasonFilter2();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenSeasonFilter2)) {
            return false;
        }
        OpenSeasonFilter2 that = (OpenSeasonFilter2) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return -2098530779;
    }

    /**
     * Prints OpenSeasonFilter, without the 2 of the class name.
     */
    @Override
    public String toString() {
        return "OpenSeasonFilter";
    }
}
