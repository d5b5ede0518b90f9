// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPADSeekInfo (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import android.os.Parcel;

/** Where a seek lands once the ad breaks are accounted for. */
public class VOOSMPADSeekInfo {
    private long seekPos;
    private long contentSeekPos;
    private int periodID;

    public void parse(Parcel parcel) {
        seekPos = parcel.readLong();
        contentSeekPos = parcel.readLong();
        periodID = parcel.readInt();
    }

    public void setContentSeekPos(long contentSeekPos) {
        this.contentSeekPos = contentSeekPos;
    }
}
