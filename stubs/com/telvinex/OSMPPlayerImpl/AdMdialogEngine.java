// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.AdMdialogEngine (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

/** The customer ad logic whose seeks land on the requested content position. */
public class AdMdialogEngine extends AdCustomerEngine {
    public long onSeek(long pos) {
        return pos;
    }
}
