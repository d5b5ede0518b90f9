/*
 * Stateless MatchUpsEvent singleton exposed through INSTANCE. Any two instances of the class are
 * equal, and hashCode returns one constant so equal objects hash alike.
 */
package app.stats.screens;

public final class GoToCompetitionFilter extends MatchUpsEvent {
    public static final GoToCompetitionFilter INSTANCE = new GoToCompetitionFilter();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToCompetitionFilter)) {
            return false;
        }
        GoToCompetitionFilter that = (GoToCompetitionFilter) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return 292190955;
    }

    /**
     * GoToCompetitionFilterTab prints this same text.
     */
    @Override
    public String toString() {
        return "GoToCompetitionFilter";
    }
}
