/*
 * A stateless ladder action with one shared INSTANCE. equals accepts any OnUserLoginSuccess, and
 * hashCode returns a single constant consistent with that.
 */
package app.ladder.screen;

public final class OnUserLoginSuccess extends LadderAction {
    public static final OnUserLoginSuccess INSTANCE = new OnUserLoginSuccess();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnUserLoginSuccess);
    }

    @Override
    public final int hashCode() {
        return 652400210;
    }

    @Override
    public final String toString() {
        return "OnUserLoginSuccess";
    }
}
