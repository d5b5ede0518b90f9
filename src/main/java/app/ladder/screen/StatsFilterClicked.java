/*
 * A stateless ladder action with one shared INSTANCE. equals accepts any StatsFilterClicked, and
 * hashCode returns a single constant consistent with that.
 */
package app.ladder.screen;

public final class StatsFilterClicked extends LadderAction {
    public static final StatsFilterClicked INSTANCE = new StatsFilterClicked();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof StatsFilterClicked);
    }

    @Override
    public final int hashCode() {
        return -559417922;
    }

    @Override
    public final String toString() {
        return "StatsFilterClicked";
    }
}
