// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPTrackingPercentage (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import android.os.Parcel;

/** How far playback has got through a period or the whole content. */
public class VOOSMPTrackingPercentage {
    private int periodID;
    private long elapsedTime;
    private int percentage;

    public void parse(Parcel parcel) {
        periodID = parcel.readInt();
        elapsedTime = parcel.readLong();
        percentage = parcel.readInt();
    }

    public int getPeriodID() {
        return periodID;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public int getPercentage() {
        return percentage;
    }
}
