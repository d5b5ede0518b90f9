// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPTrackingEventInfo (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import android.os.Parcel;

/** A tracking event from the native ads manager: the period id and the tracking URLs to call. */
public class VOOSMPTrackingEventInfo {
    private int pid;
    private String[] periodUrlList = new String[0];

    public void parse(Parcel parcel) {
        pid = parcel.readInt();
        int count = parcel.readInt();
        periodUrlList = new String[Math.max(0, count)];
        for (int i = 0; i < periodUrlList.length; i++) {
            periodUrlList[i] = parcel.readString();
        }
    }

    public int getPid() {
        return pid;
    }

    public String[] getPeriodUrlList() {
        return periodUrlList;
    }
}
