// Stand-in for the Velmenix player SDK com.velmenix.android.item.Stream (SDK not served by any registry).
package com.velmenix.android.item;

import java.net.MalformedURLException;
import java.net.URL;

public class Stream {
    private final String url;
    private final String deliveryType;
    private final int videoBitrate;
    private final int audioBitrate;

    public Stream(String url, String deliveryType, int videoBitrate, int audioBitrate) {
        this.url = url;
        this.deliveryType = deliveryType;
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
    }

    /** The stream's URL, or null when it is not a valid URL. */
    public URL decodedURL() {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String getUrl() {
        return url;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getCombinedBitrate() {
        return videoBitrate + audioBitrate;
    }
}
