// Stand-in for the Conviva SDK com.conviva.api.ContentMetadata (SDK not served by any registry).
package com.conviva.api;

import java.util.HashMap;
import java.util.Map;

public class ContentMetadata {
    public enum StreamType {
        UNKNOWN, LIVE, VOD
    }

    public String assetName;
    public Map<String, String> custom = new HashMap<>();
    public String streamUrl;
    public StreamType streamType = StreamType.UNKNOWN;
    public int defaultBitrateKbps = -1;
    public int duration = -1;
    public int encodedFrameRate = -1;
}
