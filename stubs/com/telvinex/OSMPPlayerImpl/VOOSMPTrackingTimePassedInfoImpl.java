// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPTrackingTimePassedInfoImpl (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import android.os.Parcel;

/** The time played in a period. */
public class VOOSMPTrackingTimePassedInfoImpl {
    private int periodID;
    private long passedTime;

    public void parse(Parcel parcel) {
        periodID = parcel.readInt();
        passedTime = parcel.readLong();
    }

    public int getPeriodID() {
        return periodID;
    }

    public long getPassedTime() {
        return passedTime;
    }
}
