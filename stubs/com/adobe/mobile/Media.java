// Stand-in for the Adobe Mobile SDK's com.adobe.mobile.Media (SDK not served by any registry): keeps the open media
// sessions and their last reported position in memory; it sends nothing.
package com.adobe.mobile;

import java.util.HashMap;
import java.util.Map;

public final class Media {
    public interface MediaCallback<T> {
        void call(T item);
    }

    private static final Map<String, Double> OPEN = new HashMap<>();

    private Media() {
    }

    public static synchronized void open(MediaSettings settings, MediaCallback callback) {
        if (settings == null || settings.name == null) return;
        OPEN.put(settings.name, 0d);
    }

    public static synchronized void play(String name, double offset) {
        if (OPEN.containsKey(name)) OPEN.put(name, offset);
    }

    public static synchronized void stop(String name, double offset) {
        if (OPEN.containsKey(name)) OPEN.put(name, offset);
    }

    public static synchronized void complete(String name, double offset) {
        if (OPEN.containsKey(name)) OPEN.put(name, offset);
    }

    public static synchronized void close(String name) {
        OPEN.remove(name);
    }
}
