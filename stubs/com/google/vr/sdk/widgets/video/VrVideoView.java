// Stand-in for Google VR SDK's VrVideoView (a 360° video player): there is no VR renderer here, so it
// shows nothing and reports every video as failing to load.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class VrVideoView extends FrameLayout {

    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    private VrVideoEventListener eventListener;
    private long position;

    public VrVideoView(Context context) {
        super(context);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(VrVideoEventListener listener) {
        eventListener = listener;
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
        post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onLoadError("360° video playback is not available");
                }
            }
        });
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
    }

    public void playVideo() {
    }

    public void pauseVideo() {
    }

    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    public void shutdown() {
        eventListener = null;
    }
}
