/*
 * Stateless ladder action with one shared INSTANCE; equals tests only the runtime type, so every
 * Cleanup equals every other, with a fixed hash and its name as the string form.
 */
package app.ladder.screen;

public final class Cleanup extends LadderAction {
    public static final Cleanup INSTANCE = new Cleanup();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cleanup)) {
            return false;
        }
        Cleanup cleanup = (Cleanup) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1202624726;
    }

    @Override
    public final String toString() {
        return "Cleanup";
    }
}
