// Stand-in for the Google VR SDK's com.google.vr.sdk.widgets.video.VrVideoEventListener (SDK not served by any registry).
package com.google.vr.sdk.widgets.video;

public class VrVideoEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }
}
