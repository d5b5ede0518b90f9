// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.BitmovinPlayerView (SDK not served by any registry):
// a frame with a SurfaceView that shows its player's video.
package com.bitmovin.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class BitmovinPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private BitmovinPlayer player;

    public BitmovinPlayerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BitmovinPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayer(new BitmovinPlayer(context));
    }

    public BitmovinPlayer getPlayer() {
        return player;
    }

    public void setPlayer(BitmovinPlayer player) {
        this.player = player;
        if (player != null) {
            player.setSurfaceView(surfaceView);
        }
    }
}
