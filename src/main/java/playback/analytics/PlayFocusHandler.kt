/*
 * On a Play event, keeps the screen on and requests audio focus before forwarding the event to the
 * delegate.
 */
package playback.analytics

import android.media.AudioFocusRequest
import android.media.AudioManager
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.event.PlayerEvent

internal class PlayFocusHandler(
    private val view: PlayerView,
    private val audioManager: AudioManager?,
    private val focusRequest: AudioFocusRequest,
    private val delegate: (PlayerEvent.Play) -> Unit
): (PlayerEvent.Play) -> Unit {

    override fun invoke(play: PlayerEvent.Play) {
        view.setKeepScreenOn(true)
        // Skipped silently when no AudioManager was supplied.
        audioManager?.requestAudioFocus(focusRequest)
        delegate(play)
    }

}
