/*
 * Stateless navigation event with one shared INSTANCE; equality depends only on the type, so all
 * GoToMore objects are equal and share one constant hash.
 */
package app.ladder.screen;

public final class GoToMore extends NavigationEvent {
    public static final GoToMore INSTANCE = new GoToMore();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToMore)) {
            return false;
        }
        GoToMore goToMore = (GoToMore) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1915097739;
    }

    @Override
    public final String toString() {
        return "GoToMore";
    }
}
