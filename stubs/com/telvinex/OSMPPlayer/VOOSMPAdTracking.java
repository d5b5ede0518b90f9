// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayer.VOOSMPAdTracking (SDK not served by any registry).
package com.telvinex.OSMPPlayer;

public interface VOOSMPAdTracking {
    void setPlaybackInfo(VOOSMPAdInfo info);

    void sendTrackingEvent(VOOSMPTrackingEvent event);
}
