// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.DxDrmDlcJniWrapper (SDK not served by any registry): the native DRM
// library is not there, so output-protection registrations are only kept here and no protected content is ever
// unlocked.
package com.brivolor.drmdlc.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class DxDrmDlcJniWrapper {
    private static final Set<String> players = new HashSet<>();
    private static final Map<String, String> eventKeys = new HashMap<>();

    private DxDrmDlcJniWrapper() {
    }

    static synchronized void OplRegisterPlayer(String player) {
        players.add(player);
    }

    static synchronized void OplUnregisterPlayer(String player) {
        players.remove(player);
    }

    static synchronized void OplSetEventKey(String action, String value) {
        eventKeys.put(action, value);
    }
}
