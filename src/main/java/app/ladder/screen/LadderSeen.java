/*
 * A stateless ladder action with one shared INSTANCE. equals accepts any LadderSeen, and hashCode
 * returns one constant to stay consistent with that.
 */
package app.ladder.screen;

public final class LadderSeen extends LadderAction {
    public static final LadderSeen INSTANCE = new LadderSeen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LadderSeen);
    }

    @Override
    public final int hashCode() {
        return 368041547;
    }

    @Override
    public final String toString() {
        return "LadderSeen";
    }
}
