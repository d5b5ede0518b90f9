package app.analytics.events;

import app.analytics.AnalyticsEvent;
import java.util.Map;

/**
 * Base event whose context map is always empty; the method is final, so subclasses cannot add
 * entries.
 */
public abstract class MapEvent extends AnalyticsEvent {
    @Override
    public final Map<String, Object> getContextMap() {
        return kotlin.collections.MapsKt.emptyMap();
    }
}
