/*
 * Stateless ladder action available as a single INSTANCE. Because equals tests only the runtime
 * type, all InitiateLiveLadderOnIntention objects compare equal; hashCode returns one constant to
 * match and toString yields the class name.
 */
package app.ladder.screen;

public final class InitiateLiveLadderOnIntention extends LadderAction {
    public static final InitiateLiveLadderOnIntention INSTANCE = new InitiateLiveLadderOnIntention();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitiateLiveLadderOnIntention)) {
            return false;
        }
        InitiateLiveLadderOnIntention initiateLiveLadderOnIntention = (InitiateLiveLadderOnIntention) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1611849560;
    }

    @Override
    public final String toString() {
        return "InitiateLiveLadderOnIntention";
    }
}
