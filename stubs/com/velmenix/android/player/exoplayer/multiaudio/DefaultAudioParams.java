// Stand-in for the Velmenix player SDK com.velmenix.android.player.exoplayer.multiaudio.DefaultAudioParams (SDK not served by any registry):
// the audio track or language to start a stream with.
package com.velmenix.android.player.exoplayer.multiaudio;

public class DefaultAudioParams {
    public void setAudioTrack(AudioTrack audioTrack) {
    }

    public void setLanguage(String language) {
    }
}
