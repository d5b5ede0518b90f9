/*
 * Stateless MatchUpsEvent singleton exposed through INSTANCE. Any two instances are equal, and
 * hashCode returns one constant so equal objects hash alike.
 */
package app.stats.screens;

public final class GoToSeasonFilter extends MatchUpsEvent {
    public static final GoToSeasonFilter INSTANCE = new GoToSeasonFilter();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToSeasonFilter)) {
            return false;
        }
        GoToSeasonFilter that = (GoToSeasonFilter) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return 529513191;
    }

    /**
     * GoToSeasonFilterTab prints this same text.
     */
    @Override
    public String toString() {
        return "GoToSeasonFilter";
    }
}
