// Stand-in for the Bitmovin Player SDK 3.x com.bitmovin.player.api.event.PlayerEvent (SDK not served by any registry):
// the player events that the app's handlers receive; Media3Player (api/Player.kt) emits them from androidx.media3.
package com.bitmovin.player.api.event

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.source.Source

/** A position in a source, in seconds. */
data class SeekPosition(val source: Source?, val time: Double)

sealed class PlayerEvent : Event() {
    class Play(val time: Double) : PlayerEvent()
    class Playing(val time: Double) : PlayerEvent()
    class Paused(val time: Double) : PlayerEvent()
    class TimeChanged(val time: Double) : PlayerEvent()
    class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()
    class Seeked : PlayerEvent()
    class PlaybackFinished : PlayerEvent()
    class Error(val code: Int, val message: String?) : PlayerEvent()
    class AdStarted(val ad: Ad? = null, val duration: Double = 0.0, val position: String? = null) : PlayerEvent()
    class AdFinished(val ad: Ad? = null) : PlayerEvent()
}

/** Base of every player event: when it happened, in milliseconds since the epoch. */
abstract class Event {
    val timestamp: Long = System.currentTimeMillis()
}
