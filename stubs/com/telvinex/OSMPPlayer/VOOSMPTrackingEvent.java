// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayer.VOOSMPTrackingEvent (SDK not served by any registry).
package com.telvinex.OSMPPlayer;

public interface VOOSMPTrackingEvent {
    VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE getEventType();
}
