// Stand-in for the Velmenix player SDK com.velmenix.android.item.Video (SDK not served by any registry).
package com.velmenix.android.item;

import java.util.ArrayList;
import java.util.List;

public class Video {
    private final String embedCode;
    private final String title;
    private final int duration;
    private final boolean live;
    private final List<Stream> streams = new ArrayList<>();
    private final List<Object> ads = new ArrayList<>();
    private String assetPCode;
    private String externalId;

    public Video(String embedCode, String title, int duration, boolean live, List<Stream> streams) {
        this.embedCode = embedCode;
        this.title = title;
        this.duration = duration;
        this.live = live;
        if (streams != null) {
            this.streams.addAll(streams);
        }
    }

    public String getEmbedCode() {
        return embedCode;
    }

    public String getAssetPCode() {
        return assetPCode;
    }

    public void setAssetPCode(String assetPCode) {
        this.assetPCode = assetPCode;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /** The ad spots of the item; the stand-in schedules none. */
    public List<Object> getAds() {
        return ads;
    }

    /** Duration in milliseconds. */
    public int getDuration() {
        return duration;
    }

    /** The stream to play: the one with the highest combined bit rate. */
    public Stream getStream() {
        Stream best = null;
        for (Stream stream : streams) {
            if (best == null || stream.getCombinedBitrate() > best.getCombinedBitrate()) {
                best = stream;
            }
        }
        return best;
    }
}
