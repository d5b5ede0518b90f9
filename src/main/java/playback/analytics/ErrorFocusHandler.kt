/*
 * On a player error, lets the screen turn off and gives back the audio focus request before
 * passing the error to the delegate.
 */
package playback.analytics

import android.media.AudioFocusRequest
import android.media.AudioManager
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.event.PlayerEvent

internal class ErrorFocusHandler(
    private val view: PlayerView,
    private val audioManager: AudioManager?,
    private val focusRequest: AudioFocusRequest,
    private val delegate: (PlayerEvent.Error) -> Unit
): (PlayerEvent.Error) -> Unit {

    override fun invoke(error: PlayerEvent.Error) {
        view.setKeepScreenOn(false)
        // Does nothing when the AudioManager is null.
        audioManager?.abandonAudioFocusRequest(focusRequest)
        delegate(error)
    }

}
