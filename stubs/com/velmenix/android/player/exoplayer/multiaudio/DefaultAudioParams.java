// Stand-in for the Velmenix player SDK com.velmenix.android.player.exoplayer.multiaudio.DefaultAudioParams (SDK not served by any registry):
// the audio track or language to start a stream with.
package com.velmenix.android.player.exoplayer.multiaudio;

public class DefaultAudioParams {
    private AudioTrack audioTrack;
    private String language;

    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
