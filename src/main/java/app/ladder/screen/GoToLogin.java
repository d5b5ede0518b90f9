/*
 * Stateless navigation event reached through INSTANCE. Any two GoToLogin objects are equal because
 * only the type is checked, and hashCode returns a fixed constant to agree.
 */
package app.ladder.screen;

public final class GoToLogin extends NavigationEvent {
    public static final GoToLogin INSTANCE = new GoToLogin();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToLogin)) {
            return false;
        }
        GoToLogin goToLogin = (GoToLogin) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -762446093;
    }

    @Override
    public final String toString() {
        return "GoToLogin";
    }
}
