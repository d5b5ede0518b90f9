// Stand-in for the Velmenix player SDK com.velmenix.android.playback.PlaybackSpeedConfiguration (SDK not served by any registry).
package com.velmenix.android.playback;

public class PlaybackSpeedConfiguration {
    private final boolean ssaiEnabled;
    private final boolean defaultSpeedShouldBeUsed;

    /**
     * @param ssaiEnabled              the stream carries server-side inserted ads, which play at normal speed
     * @param defaultSpeedShouldBeUsed the stream must play at normal speed (e.g. a live stream)
     */
    public PlaybackSpeedConfiguration(boolean ssaiEnabled, boolean defaultSpeedShouldBeUsed) {
        this.ssaiEnabled = ssaiEnabled;
        this.defaultSpeedShouldBeUsed = defaultSpeedShouldBeUsed;
    }

    public boolean isSsaiEnabled() {
        return ssaiEnabled;
    }

    public boolean isDefaultSpeedShouldBeUsed() {
        return defaultSpeedShouldBeUsed;
    }
}
