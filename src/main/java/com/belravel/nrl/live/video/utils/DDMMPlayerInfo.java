/*
 * Player description that overrides DefaultPlayerInfo's getters to report six fixed stream format
 * names and the parameter map given to its constructor.
 */
package com.belravel.nrl.live.video.utils;

import com.velmenix.android.DefaultPlayerInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DDMMPlayerInfo extends DefaultPlayerInfo {
    Set<String> supportedFormats = new HashSet<>();
    Map<String, String> additionalParams;

    public DDMMPlayerInfo(Map<String, String> additionalParams) {
        // Both base arguments are null; format and parameter queries are answered from this
        // class's own fields.
        super(null, null);

        supportedFormats.add("dash");
        supportedFormats.add("hls");
        supportedFormats.add("akamai_hd2_vod_hls");
        supportedFormats.add("akamai_hd2_hls");
        supportedFormats.add("m3u8");
        supportedFormats.add("mp4");

        this.additionalParams = additionalParams;
    }

    @Override
    public Map<String, String> getAdditionalParams() {
        // Returns the constructor's map itself, so the caller's later changes show through, and
        // null if null was passed.
        return additionalParams;
    }

    @Override
    public Set<String> getSupportedFormats() {
        return supportedFormats;
    }

}
