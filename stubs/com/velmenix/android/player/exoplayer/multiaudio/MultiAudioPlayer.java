// Stand-in for the Velmenix player SDK com.velmenix.android.player.exoplayer.multiaudio.MultiAudioPlayer (SDK not served by any registry).
package com.velmenix.android.player.exoplayer.multiaudio;

import java.util.List;

public interface MultiAudioPlayer {
    void setAudioTrack(String audioTrackTitle);

    void setAudioTrack(AudioTrack audioTrack);

    List<AudioTrack> getAvailableAudioTracks();

    AudioTrack getCurrentAudioTrack();
}
