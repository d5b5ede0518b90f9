// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayer.VOOSMPAdInfo (SDK not served by any registry).
package com.telvinex.OSMPPlayer;

public interface VOOSMPAdInfo {
    int getPeriodCount();

    long getContentDuration();
}
