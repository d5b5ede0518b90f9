// Stand-in for the Velmenix player SDK com.velmenix.android.PlayerInfo (SDK not served by any registry).
package com.velmenix.android;

import java.util.Map;
import java.util.Set;

public interface PlayerInfo {
    Set<String> getSupportedFormats();

    Map<String, String> getAdditionalParams();
}
