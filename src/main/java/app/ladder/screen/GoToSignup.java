/*
 * Stateless navigation event used through INSTANCE. equals checks only the runtime type, so every
 * GoToSignup equals every other, and hashCode returns one fixed constant consistent with that.
 */
package app.ladder.screen;

public final class GoToSignup extends NavigationEvent {
    public static final GoToSignup INSTANCE = new GoToSignup();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToSignup)) {
            return false;
        }
        GoToSignup goToSignup = (GoToSignup) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1966124338;
    }

    @Override
    public final String toString() {
        return "GoToSignup";
    }
}
