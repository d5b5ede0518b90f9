package app.analytics.events;

import app.ui3.ContextDataEvent;
import java.util.Map;
import lh.w_2;

public abstract class MapEvent extends ContextDataEvent {
    @Override
    public final Map getContextMap() {
        Map map;
        map = w_2.h;
        return map;
    }
}
