/*
 * Stateless LoadAction with a shared singleton instance and no fields.
 */
package app.stats.screens;

public final class OpenSeasonFilter extends LoadAction {
    public static final OpenSeasonFilter INSTANCE = new OpenSeasonFilter();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All instances compare equal and share one constant hash code.
        return other instanceof OpenSeasonFilter;
    }

    @Override
    public final int hashCode() {
        return 844098345;
    }

    @Override
    public final String toString() {
        return "OpenSeasonFilter";
    }
}
