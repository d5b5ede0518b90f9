// Stand-in for the Brightcove Player SDK's com.brightcove.player.event.EventEmitter (SDK not served by any registry).
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers events by type to the listeners registered with on (every time) or once (first time only);
 * off removes the listener that on's or once's token names.
 */
public class EventEmitter {
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final Map<String, List<EventListener>> onceListeners = new HashMap<>();
    private final Map<Integer, EventListener> byToken = new HashMap<>();
    private int nextToken = 1;

    public synchronized int on(String type, EventListener listener) {
        listFor(listeners, type).add(listener);
        byToken.put(nextToken, listener);
        return nextToken++;
    }

    public synchronized void off(String type, int token) {
        EventListener listener = byToken.remove(token);
        listFor(listeners, type).remove(listener);
        listFor(onceListeners, type).remove(listener);
    }

    public synchronized int once(String type, EventListener listener) {
        listFor(onceListeners, type).add(listener);
        byToken.put(nextToken, listener);
        return nextToken++;
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type, properties);
        List<EventListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listFor(listeners, type));
            List<EventListener> once = onceListeners.remove(type);
            if (once != null) {
                targets.addAll(once);
            }
        }
        for (EventListener listener : targets) {
            listener.processEvent(event);
        }
    }

    private static List<EventListener> listFor(Map<String, List<EventListener>> map, String type) {
        List<EventListener> list = map.get(type);
        if (list == null) {
            list = new ArrayList<>();
            map.put(type, list);
        }
        return list;
    }
}
