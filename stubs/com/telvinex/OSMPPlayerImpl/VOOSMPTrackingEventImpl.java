// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPTrackingEventImpl (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import com.telvinex.OSMPPlayer.VOOSMPTrackingEvent;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE;

public class VOOSMPTrackingEventImpl implements VOOSMPTrackingEvent {
    private final VO_OSMP_ADS_TRACKING_EVENT_TYPE eventType;

    public VOOSMPTrackingEventImpl(VO_OSMP_ADS_TRACKING_EVENT_TYPE eventType, int periodID, long elapsedTime, long eventValue,
                                   int periodIndex, String[] urls) {
        this.eventType = eventType;
    }

    @Override
    public VO_OSMP_ADS_TRACKING_EVENT_TYPE getEventType() {
        return eventType;
    }
}
