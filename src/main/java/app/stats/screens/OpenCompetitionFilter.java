/*
 * Stateless LoadAction exposed as a shared singleton.
 */
package app.stats.screens;

public final class OpenCompetitionFilter extends LoadAction {
    public static final OpenCompetitionFilter INSTANCE = new OpenCompetitionFilter();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, which keeps equals consistent with the fixed
        // hash below.
        return other instanceof OpenCompetitionFilter;
    }

    @Override
    public final int hashCode() {
        return 266871785;
    }

    @Override
    public final String toString() {
        return "OpenCompetitionFilter";
    }
}
