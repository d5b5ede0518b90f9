/*
 * Navigation event carrying the desired live-ladder toggle state, compared by value on that single
 * flag.
 */
package app.ladder.screen;

public final class LiveLadderToggleAfterSignIn extends NavigationEvent {
    public final boolean isOn;

    public LiveLadderToggleAfterSignIn(boolean isOn) {
        this.isOn = isOn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveLadderToggleAfterSignIn)) {
            return false;
        }
        LiveLadderToggleAfterSignIn liveLadderToggleAfterSignIn = (LiveLadderToggleAfterSignIn) obj;
        if (this.isOn == liveLadderToggleAfterSignIn.isOn) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isOn);
    }

    @Override
    public final String toString() {
        return "LiveLadderToggleAfterSignIn(isOn=" + this.isOn + ")";
    }
}
