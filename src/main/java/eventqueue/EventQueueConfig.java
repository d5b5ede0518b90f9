/*
 * Immutable event queue limits fixed at construction: 500 entries per session, 5000 overall per
 * event type, and a session start age of 14 days held as a long from AppUtils.durationToNanos.
 * equals and hashCode both use all three fields, so equal configs hash alike, and toString renders
 * the age through Durations.format.
 */
package eventqueue;

import app.util2.AppUtils;
import duration.Durations;
import duration.TimeSpanUnit;
import hashing.HashUtils;

public final class EventQueueConfig {
    public final int maximumEntriesPerSession;
    public final int maximumOverallEntriesPerEventType;
    public final long maximumSessionStartAge;

    public EventQueueConfig() {
        // read only to make sure Durations is initialised
        int i = Durations.marker;
        this.maximumEntriesPerSession = 500;
        this.maximumOverallEntriesPerEventType = 5000;
        this.maximumSessionStartAge = AppUtils.durationToNanos(14, TimeSpanUnit.DAYS);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventQueueConfig)) {
            return false;
        }
        EventQueueConfig eventQueueConfig = (EventQueueConfig) obj;
        if (this.maximumEntriesPerSession != eventQueueConfig.maximumEntriesPerSession) {
            return false;
        }
        if (this.maximumOverallEntriesPerEventType != eventQueueConfig.maximumOverallEntriesPerEventType) {
            return false;
        }
        // The same read of Durations.marker precedes the age comparison here and in hashCode.
        int i = Durations.marker;
        if (this.maximumSessionStartAge == eventQueueConfig.maximumSessionStartAge) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = Durations.marker;
        // The session limit enters first as 500 * 31 = 15500, then mixHash folds in the per-type
        // limit, and the age's Long hash is added last.
        return Long.hashCode(this.maximumSessionStartAge) + HashUtils.mixHash(this.maximumOverallEntriesPerEventType, Integer.hashCode(this.maximumEntriesPerSession) * 31, 31);
    }

    @Override
    public final String toString() {
        return "EventQueueConfig(maximumEntriesPerSession=" + this.maximumEntriesPerSession + ", maximumOverallEntriesPerEventType=" + this.maximumOverallEntriesPerEventType + ", maximumSessionStartAge=" + Durations.format(this.maximumSessionStartAge) + ")";
    }
}
