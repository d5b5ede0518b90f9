/*
 * Singleton navigation action whose instances all compare equal, hash to one fixed constant and
 * print as GoBack.
 */
package app.stats.screens;

public final class GoBack extends NavigationAction {
    public static final GoBack INSTANCE = new GoBack();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GoBack) && true;
    }

    @Override
    public final int hashCode() {
        return -424938715;
    }

    @Override
    public final String toString() {
        return "GoBack";
    }
}
