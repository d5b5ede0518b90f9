// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPTrackingEventImpl (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import com.telvinex.OSMPPlayer.VOOSMPTrackingEvent;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE;

public class VOOSMPTrackingEventImpl implements VOOSMPTrackingEvent {
    private final VO_OSMP_ADS_TRACKING_EVENT_TYPE eventType;
    private final int periodID;
    private final long elapsedTime;
    private final long eventValue;
    private final int periodIndex;
    private final String[] urls;

    public VOOSMPTrackingEventImpl(VO_OSMP_ADS_TRACKING_EVENT_TYPE eventType, int periodID, long elapsedTime, long eventValue,
                                   int periodIndex, String[] urls) {
        this.eventType = eventType;
        this.periodID = periodID;
        this.elapsedTime = elapsedTime;
        this.eventValue = eventValue;
        this.periodIndex = periodIndex;
        this.urls = urls;
    }

    @Override
    public VO_OSMP_ADS_TRACKING_EVENT_TYPE getEventType() {
        return eventType;
    }

    @Override
    public int getPeriodID() {
        return periodID;
    }

    @Override
    public long getElapsedTime() {
        return elapsedTime;
    }

    @Override
    public long getEventValue() {
        return eventValue;
    }

    @Override
    public int getPeriodIndex() {
        return periodIndex;
    }

    @Override
    public String[] getUrls() {
        return urls;
    }
}
