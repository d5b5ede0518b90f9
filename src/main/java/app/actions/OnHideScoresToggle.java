/*
 * A control event carrying one flag; two instances are equal exactly when their hide values match.
 */
package app.actions;

public final class OnHideScoresToggle extends ControlEvent {
    public final boolean hide;

    public OnHideScoresToggle(boolean hide) {
        this.hide = hide;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnHideScoresToggle)) {
            return false;
        }
        OnHideScoresToggle onHideScoresToggle = (OnHideScoresToggle) other;
        return this.hide == onHideScoresToggle.hide;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so the two states hash apart.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.hide);
    }

    public final String toString() {
        return "OnHideScoresToggle(hide=" + this.hide + ")";
    }
}
