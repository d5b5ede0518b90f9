// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPAdInfoImpl (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import android.os.Parcel;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPAdInfo;

/** The ad schedule of the content as the native ads manager reports it. */
public class VOOSMPAdInfoImpl implements VOOSMPAdInfo {
    public interface IID3Infor {
        void onSetID3Infor(int id, int size, Object data);
    }

    private int periodCount;
    private long contentDuration;
    private VOOSMPAdOpenParamInner openParam;
    private VOCommonPlayer player;

    public void parse(Parcel parcel) {
        periodCount = parcel.readInt();
        contentDuration = parcel.readLong();
    }

    @Override
    public int getPeriodCount() {
        return periodCount;
    }

    @Override
    public long getContentDuration() {
        return contentDuration;
    }

    public void setOpenParam(VOOSMPAdOpenParamInner openParam) {
        this.openParam = openParam;
    }

    public void setPlayer(VOCommonPlayer player) {
        this.player = player;
    }

    /** None: nothing sets one. */
    public IID3Infor getIID3Infor() {
        return null;
    }
}
