/*
 * Stateless ladder action used through its single INSTANCE. Because equals looks only at the
 * runtime type, all CompetitionFilterClicked objects compare equal, hashCode returns one constant
 * to match, and toString gives the class name.
 */
package app.ladder.screen;

public final class CompetitionFilterClicked extends LadderAction {
    public static final CompetitionFilterClicked INSTANCE = new CompetitionFilterClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompetitionFilterClicked)) {
            return false;
        }
        CompetitionFilterClicked competitionFilterClicked = (CompetitionFilterClicked) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 102816286;
    }

    @Override
    public final String toString() {
        return "CompetitionFilterClicked";
    }
}
