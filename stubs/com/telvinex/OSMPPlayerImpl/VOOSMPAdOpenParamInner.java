// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPAdOpenParamInner (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import com.telvinex.OSMPPlayer.VOOSMPType;

/** What the ads engine is opened with: the video id that the app sets; the rest keep the defaults, as nothing sets them. */
public class VOOSMPAdOpenParamInner {
    public static class AdContentInfo {
        private final String strCaptionURL;
        private final String strContentTitle;
        private final String strSeriesTitle;
        private final String strChannelname;

        public AdContentInfo(String strCaptionURL, String strContentTitle, String strSeriesTitle, String strChannelname) {
            this.strCaptionURL = strCaptionURL;
            this.strContentTitle = strContentTitle;
            this.strSeriesTitle = strSeriesTitle;
            this.strChannelname = strChannelname;
        }

        public String getStrCaptionURL() {
            return strCaptionURL;
        }

        public String getStrContentTitle() {
            return strContentTitle;
        }

        public String getStrSeriesTitle() {
            return strSeriesTitle;
        }

        public String getStrChannelname() {
            return strChannelname;
        }
    }

    private String videoID = "";

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID == null ? "" : videoID;
    }

    public String getWorkingPath() {
        return null;
    }

    public String getAdvertisingID() {
        return null;
    }

    public String getStrOnceUXURL() {
        return null;
    }

    public String getVmapTemplateURL() {
        return null;
    }

    public String getSmilURL() {
        return null;
    }

    public boolean isDebug() {
        return false;
    }

    public int getDuration() {
        return 0;
    }

    public VOOSMPType.VO_OSMP_AD_OPEN_FLAG getFlag() {
        return VOOSMPType.VO_OSMP_AD_OPEN_FLAG.VO_ADSMANAGER_OPENFLAG_PID;
    }

    public VOOSMPType.VO_OSMP_AD_SOURCE_TYPE getType() {
        return VOOSMPType.VO_OSMP_AD_SOURCE_TYPE.VO_OSMP_AD_SOURCE_VMAP;
    }

    public VOOSMPType.VO_OSMP_AD_STREAM_TYPE getAdStreamType() {
        return VOOSMPType.VO_OSMP_AD_STREAM_TYPE.VO_ADS_STREAM_TYPE_DEFAULT;
    }

    public AdContentInfo getAdContentInfo() {
        return null;
    }
}
