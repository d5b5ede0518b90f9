/*
 * A stateless ladder action with one shared INSTANCE. Any OnScreenResumed equals any other, and
 * hashCode returns a fixed constant to match.
 */
package app.ladder.screen;

public final class OnScreenResumed extends LadderAction {
    public static final OnScreenResumed INSTANCE = new OnScreenResumed();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnScreenResumed);
    }

    @Override
    public final int hashCode() {
        return -2006132642;
    }

    @Override
    public final String toString() {
        return "OnScreenResumed";
    }
}
