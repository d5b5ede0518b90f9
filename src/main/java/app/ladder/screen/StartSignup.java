/*
 * A stateless ladder action with one shared INSTANCE. equals accepts any StartSignup, and hashCode
 * returns one constant consistent with it.
 */
package app.ladder.screen;

public final class StartSignup extends LadderAction {
    public static final StartSignup INSTANCE = new StartSignup();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof StartSignup);
    }

    @Override
    public final int hashCode() {
        return -1290688180;
    }

    @Override
    public final String toString() {
        return "StartSignup";
    }
}
