/*
 * Tracking event for switching the live ladder on or off. The flag becomes the label, and equality
 * and hash follow the flag alone.
 */
package app.analytics.events;

public final class LiveLadderToggle extends TrackingEvent {
    public final boolean isOn;

    /**
     * true gives the label Live Ladder:on. Mask 5 is 1+4, so eventName and details become null and
     * only the label is kept.
     */
    public LiveLadderToggle(boolean isOn) { super(null, "Live Ladder:".concat(isOn ? "on" : "off"), null, 5);
        this.isOn = isOn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveLadderToggle)) return false;

        LiveLadderToggle that = (LiveLadderToggle) o;

        return isOn == that.isOn;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isOn);
    }

    @Override
    public String toString() {
        return "LiveLadderToggle(isOn=" + isOn + ")";
    }
}
