// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.VOOSMPAdOpenParamInner (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

import com.telvinex.OSMPPlayer.VOOSMPType;

/** What the ads engine is opened with. */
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
    private String workingPath;
    private String advertisingID;
    private String strOnceUXURL;
    private String vmapTemplateURL;
    private String smilURL;
    private boolean debug;
    private int duration;
    private VOOSMPType.VO_OSMP_AD_OPEN_FLAG flag = VOOSMPType.VO_OSMP_AD_OPEN_FLAG.VO_ADSMANAGER_OPENFLAG_PID;
    private VOOSMPType.VO_OSMP_AD_SOURCE_TYPE type = VOOSMPType.VO_OSMP_AD_SOURCE_TYPE.VO_OSMP_AD_SOURCE_VMAP;
    private VOOSMPType.VO_OSMP_AD_STREAM_TYPE adStreamType = VOOSMPType.VO_OSMP_AD_STREAM_TYPE.VO_ADS_STREAM_TYPE_DEFAULT;
    private AdContentInfo adContentInfo;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID == null ? "" : videoID;
    }

    public String getWorkingPath() {
        return workingPath;
    }

    public String getAdvertisingID() {
        return advertisingID;
    }

    public String getStrOnceUXURL() {
        return strOnceUXURL;
    }

    public String getVmapTemplateURL() {
        return vmapTemplateURL;
    }

    public String getSmilURL() {
        return smilURL;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getDuration() {
        return duration;
    }

    public VOOSMPType.VO_OSMP_AD_OPEN_FLAG getFlag() {
        return flag;
    }

    public VOOSMPType.VO_OSMP_AD_SOURCE_TYPE getType() {
        return type;
    }

    public VOOSMPType.VO_OSMP_AD_STREAM_TYPE getAdStreamType() {
        return adStreamType;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }
}
