// Stand-in for the Velmenix player SDK com.velmenix.android.player.exoplayer.playback.PlaybackSpeedControl (SDK not served by any registry).
package com.velmenix.android.player.exoplayer.playback;

public interface PlaybackSpeedControl {
    void setPlaybackSpeed(float speed);
}
