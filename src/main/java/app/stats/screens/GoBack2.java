/*
 * Stateless singleton PlayerAction reached through INSTANCE; every GoBack2 instance equals every
 * other, and the hash is one fixed constant to match.
 */
package app.stats.screens;

public final class GoBack2 extends PlayerAction {
    public static final GoBack2 INSTANCE = new GoBack2();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoBack2)) {
            return false;
        }
        GoBack2 that = (GoBack2) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return 1505495593;
    }

    /**
     * Prints GoBack, dropping the 2.
     */
    @Override
    public String toString() {
        return "GoBack";
    }
}
