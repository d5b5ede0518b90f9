/*
 * A ladder action that carries the new live-ladder setting and whether the change came from the
 * screen. Equality and hashing use both flags.
 */
package app.ladder.screen;

public final class LiveLadderToggled extends LadderAction {
    public final boolean isFromScreen;
    public final boolean isOn;

    public LiveLadderToggled(boolean isOn, boolean isFromScreen) {
        this.isOn = isOn;
        this.isFromScreen = isFromScreen;
    }

    public final boolean getEnabled() {
        return this.isOn;
    }

    /** Toggled in the filters rather than on the screen. */
    public final boolean getFromFilters() {
        // This is simply the negation of isFromScreen, so each toggle counts as coming from the
        // screen or from the filters, never both.
        return !this.isFromScreen;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveLadderToggled)) {
            return false;
        }
        LiveLadderToggled otherAction = (LiveLadderToggled) other;
        // Both flags must match for two toggles to be equal.
        if (this.isOn != otherAction.isOn) {
            return false;
        }
        return this.isFromScreen == otherAction.isFromScreen;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.isOn);
        // Uses the usual 31-multiplier combination. For example, isOn=true and isFromScreen=false
        // give 1231*31 + 1237 = 39398.
        return Boolean.hashCode(this.isFromScreen) + (result * 31);
    }

    @Override
    public final String toString() {
        return "LiveLadderToggled(isOn=" + this.isOn + ", isFromScreen=" + this.isFromScreen + ")";
    }
}
