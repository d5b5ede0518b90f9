// Stand-in for the Bitmovin Analytics SDK's com.bitmovin.analytics.BitmovinAnalyticsConfig (SDK not served by any registry).
package com.bitmovin.analytics;

public class BitmovinAnalyticsConfig {
    private final String key;
    private String videoId;
    private String title;
    private String customUserId;
    private boolean isLive;

    public BitmovinAnalyticsConfig(String key) {
        this.key = key;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomUserId() {
        return customUserId;
    }

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }
}
