// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPTrackingAction (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import android.os.Parcel;

/** A player action reported by the native ads manager. */
public class VOOSMPTrackingAction {
    private int action;
    private int periodID;
    private long elapsedTime;
    private long extension;

    public void parse(Parcel parcel) {
        action = parcel.readInt();
        periodID = parcel.readInt();
        elapsedTime = parcel.readLong();
        extension = parcel.readLong();
    }

    public int getAction() {
        return action;
    }

    public int getPeriodID() {
        return periodID;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getExtension() {
        return extension;
    }
}
