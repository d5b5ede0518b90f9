// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.IDxOplEventListener (SDK not served by any registry).
package com.brivolor.drmdlc.api;

public interface IDxOplEventListener {
    void OPLEevntReceived(int eventID, int eventParam);
}
