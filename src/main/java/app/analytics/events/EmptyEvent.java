package app.analytics.events;

import app.analytics.AnalyticsEvent;
import java.util.Map;

public final class EmptyEvent extends AnalyticsEvent {
    /**
     * A shared instance; getContextMap returns the shared empty map, the same map MapEvent returns.
     */
    public static final EmptyEvent EMPTY = new EmptyEvent();

    @Override
    public Map<String, Object> getContextMap() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    /**
     * All instances compare equal, with a constant hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof EmptyEvent;
    }

    @Override
    public int hashCode() {
        return -1254452168;
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
