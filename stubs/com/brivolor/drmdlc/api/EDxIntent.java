// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.EDxIntent (SDK not served by any registry).
package com.brivolor.drmdlc.api;

public enum EDxIntent {
    DX_INTENT_PLAY,
    DX_INTENT_DISPLAY,
    DX_INTENT_EXECUTE
}
