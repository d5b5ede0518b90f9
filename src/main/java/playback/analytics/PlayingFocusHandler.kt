/*
 * On a Playing event, keeps the view's screen on and requests audio focus, then hands the event to
 * the delegate.
 */
package playback.analytics

import android.media.AudioFocusRequest
import android.media.AudioManager
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.event.PlayerEvent

internal class PlayingFocusHandler(
    private val view: PlayerView,
    private val audioManager: AudioManager?,
    private val focusRequest: AudioFocusRequest,
    private val delegate: (PlayerEvent.Playing) -> Unit
): (PlayerEvent.Playing) -> Unit {

    override fun invoke(playing: PlayerEvent.Playing) {
        view.setKeepScreenOn(true)
        // The request's result is ignored; the delegate runs whether or not focus is granted.
        audioManager?.requestAudioFocus(focusRequest)
        delegate(playing)
    }

}
