/*
 * A stateless ladder action with one shared INSTANCE. Any SeenTutorial equals any other, and
 * hashCode returns a fixed constant to match.
 */
package app.ladder.screen;

public final class SeenTutorial extends LadderAction {
    public static final SeenTutorial INSTANCE = new SeenTutorial();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SeenTutorial);
    }

    @Override
    public final int hashCode() {
        return -1820917753;
    }

    @Override
    public final String toString() {
        return "SeenTutorial";
    }
}
