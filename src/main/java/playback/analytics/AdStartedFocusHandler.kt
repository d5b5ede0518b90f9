/*
 * Handles an ad start by keeping the player view's screen on and requesting audio focus, then
 * passes the event unchanged to the delegate.
 */
package playback.analytics

import android.media.AudioFocusRequest
import android.media.AudioManager
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.event.PlayerEvent

internal class AdStartedFocusHandler(
    private val view: PlayerView,
    private val audioManager: AudioManager?,
    private val focusRequest: AudioFocusRequest,
    private val delegate: (PlayerEvent.AdStarted) -> Unit
): (PlayerEvent.AdStarted) -> Unit {

    override fun invoke(adStarted: PlayerEvent.AdStarted) {
        view.setKeepScreenOn(true)
        // Skipped when no AudioManager was given.
        audioManager?.requestAudioFocus(focusRequest)
        delegate(adStarted)
    }

}
