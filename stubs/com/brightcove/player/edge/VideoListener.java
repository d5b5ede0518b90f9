// Stand-in for the Brightcove Player SDK's com.brightcove.player.edge.VideoListener (SDK not served by any registry).
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

public abstract class VideoListener {
    public abstract void onVideo(Video video);

    public void onError(String error) {
    }
}
