/*
 * When playback pauses, clears keep-screen-on and abandons audio focus, then forwards the Paused
 * event to the delegate.
 */
package playback.analytics

import android.media.AudioFocusRequest
import android.media.AudioManager
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.event.PlayerEvent

internal class PausedFocusHandler(
    private val view: PlayerView,
    private val audioManager: AudioManager?,
    private val focusRequest: AudioFocusRequest,
    private val delegate: (PlayerEvent.Paused) -> Unit
): (PlayerEvent.Paused) -> Unit {

    override fun invoke(paused: PlayerEvent.Paused) {
        view.setKeepScreenOn(false)
        // A null AudioManager skips this step, but the view and delegate calls still run.
        audioManager?.abandonAudioFocusRequest(focusRequest)
        delegate(paused)
    }

}
