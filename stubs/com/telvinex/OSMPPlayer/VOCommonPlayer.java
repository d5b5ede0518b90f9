// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayer.VOCommonPlayer (SDK not served by any registry).
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayer {
    String getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE module);
}
