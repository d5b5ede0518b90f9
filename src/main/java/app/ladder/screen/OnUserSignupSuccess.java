/*
 * A stateless ladder action with one shared INSTANCE. equals accepts any OnUserSignupSuccess, and
 * hashCode returns a single constant consistent with that.
 */
package app.ladder.screen;

public final class OnUserSignupSuccess extends LadderAction {
    public static final OnUserSignupSuccess INSTANCE = new OnUserSignupSuccess();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnUserSignupSuccess);
    }

    @Override
    public final int hashCode() {
        return -1126837037;
    }

    @Override
    public final String toString() {
        return "OnUserSignupSuccess";
    }
}
