/*
 * Stateless FilterNavigationEvent singleton shared via INSTANCE, with equality by type alone and a
 * constant hash.
 */
package app.stats.screens;

public final class GoToSeasonFilterTab extends FilterNavigationEvent {
    public static final GoToSeasonFilterTab INSTANCE = new GoToSeasonFilterTab();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToSeasonFilterTab)) {
            return false;
        }
        GoToSeasonFilterTab that = (GoToSeasonFilterTab) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return 1881851363;
    }

    /**
     * Prints the name without the Tab suffix, the same string GoToSeasonFilter prints.
     */
    @Override
    public String toString() {
        return "GoToSeasonFilter";
    }
}
