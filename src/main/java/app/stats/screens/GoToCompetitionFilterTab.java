/*
 * Stateless FilterNavigationEvent singleton shared via INSTANCE, with equality decided by type
 * alone and a constant hash.
 */
package app.stats.screens;

public final class GoToCompetitionFilterTab extends FilterNavigationEvent {
    public static final GoToCompetitionFilterTab INSTANCE = new GoToCompetitionFilterTab();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToCompetitionFilterTab)) {
            return false;
        }
        GoToCompetitionFilterTab that = (GoToCompetitionFilterTab) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return -1473581713;
    }

    /**
     * Prints the name without the Tab suffix, the same string the MatchUpsEvent
     * GoToCompetitionFilter prints.
     */
    @Override
    public String toString() {
        return "GoToCompetitionFilter";
    }
}
