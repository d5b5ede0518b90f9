/*
 * Stateless FilterStepAction singleton shared via INSTANCE. It is equal to any other instance of
 * its class, and all instances hash to one constant.
 */
package app.stats.screens;

public final class OpenCompetitionFilter2 extends FilterStepAction {
    public static final OpenCompetitionFilter2 INSTANCE = new OpenCompetitionFilter2();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenCompetitionFilter2)) {
            return false;
        }
        OpenCompetitionFilter2 that = (OpenCompetitionFilter2) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return -1498900883;
    }

    /**
     * Prints OpenCompetitionFilter, without the 2 of the class name.
     */
    @Override
    public String toString() {
        return "OpenCompetitionFilter";
    }
}
