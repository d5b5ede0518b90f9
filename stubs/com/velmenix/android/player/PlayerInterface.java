// Stand-in for the Velmenix player SDK com.velmenix.android.player.PlayerInterface (SDK not served by any registry).
package com.velmenix.android.player;

public interface PlayerInterface {
    /** Whether the current stream offers more than one audio track. */
    boolean isMultiAudioAvailable();
}
