/*
 * Stateless ladder action reached through INSTANCE. Equality rests on the runtime type alone, so
 * any two DismissLogin objects are equal, and hashCode returns a single constant consistent with
 * that.
 */
package app.ladder.screen;

public final class DismissLogin extends LadderAction {
    public static final DismissLogin INSTANCE = new DismissLogin();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DismissLogin)) {
            return false;
        }
        DismissLogin dismissLogin = (DismissLogin) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1399431181;
    }

    @Override
    public final String toString() {
        return "DismissLogin";
    }
}
