package app.analytics.events;

import app.ui3.ContextDataEvent;
import java.util.Map;
import lh.w_2;

public final class EmptyEvent extends ContextDataEvent {
    /**
     * A shared instance; getContextMap returns w_2.h, the same map MapEvent returns.
     */
    public static final EmptyEvent EMPTY = new EmptyEvent();

    @Override
    public Map getContextMap() {
        Map map;
        map = w_2.h;
        return map;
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
