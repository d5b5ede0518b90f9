// Stand-in for the Velmenix player SDK com.velmenix.android.DefaultPlayerInfo (SDK not served by any registry).
package com.velmenix.android;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultPlayerInfo implements PlayerInfo {
    private final Set<String> supportedFormats;
    private final Map<String, String> additionalParams;

    public DefaultPlayerInfo(Set<String> supportedFormats, Map<String, String> additionalParams) {
        this.supportedFormats = supportedFormats == null ? new HashSet<String>() : supportedFormats;
        this.additionalParams = additionalParams;
    }

    @Override
    public Set<String> getSupportedFormats() {
        return supportedFormats;
    }

    @Override
    public Map<String, String> getAdditionalParams() {
        return additionalParams;
    }
}
