/*
 * A base event holding one pause flag; two instances are equal exactly when their isPaused values
 * match.
 */
package app.gameday.state;

public final class OnTimerToggled extends BaseEvent {
    public final boolean isPaused;

    public OnTimerToggled(boolean isPaused) {
        this.isPaused = isPaused;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnTimerToggled)) {
            return false;
        }
        OnTimerToggled onTimerToggled = (OnTimerToggled) other;
        return this.isPaused == onTimerToggled.isPaused;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so paused and running hash apart.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.isPaused);
    }

    public final String toString() {
        return "OnTimerToggled(isPaused=" + this.isPaused + ")";
    }
}
