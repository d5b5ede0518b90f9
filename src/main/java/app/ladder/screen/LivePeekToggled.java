/*
 * A ladder action that carries whether the live peek is expanded. Two instances are equal exactly
 * when that flag matches.
 */
package app.ladder.screen;

public final class LivePeekToggled extends LadderAction {
    public final boolean expanded;

    public LivePeekToggled(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LivePeekToggled)) {
            return false;
        }
        LivePeekToggled otherAction = (LivePeekToggled) other;
        return this.expanded == otherAction.expanded;
    }

    @Override
    public final int hashCode() {
        // The hash is the flag's own Boolean hash, 1231 for true and 1237 for false, which matches
        // equals.
        return Boolean.hashCode(this.expanded);
    }

    @Override
    public final String toString() {
        return "LivePeekToggled(expanded=" + this.expanded + ")";
    }
}
