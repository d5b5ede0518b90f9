/*
 * Forwards a TrackedScreen to the wrapped EventReporter, always pairing it with EmptyEvent.EMPTY.
 */
package analytics.compose;

import app.analytics.events.EmptyEvent;
import app.analytics.events.EventReporter;
import app.analytics.events.TrackedScreen;

public final class EventSender {
    public final EventReporter sink;

    public EventSender(EventReporter eventReporter) {
        this.sink = eventReporter;
    }

    /**
     * A null eventSender throws NullPointerException before anything is tracked.
     */
    public static void dispatchEvent(EventSender eventSender, TrackedScreen trackedScreen) {
        EmptyEvent event = EmptyEvent.EMPTY;
        eventSender.sink.track(trackedScreen, event);
    }
}
