// Stand-in for the Bitmovin Player SDK 3.x com.bitmovin.player.api.event.PlayerEvent (SDK not served by any registry):
// the player events that the app's handlers receive; Media3Player (api/Player.kt) emits them from androidx.media3.
package com.bitmovin.player.api.event

/** A position in a source, in seconds. */
data class SeekPosition(val time: Double)

sealed class PlayerEvent : Event() {
    class Play(val time: Double) : PlayerEvent()
    class Playing(val time: Double) : PlayerEvent()
    class Paused(val time: Double) : PlayerEvent()
    class TimeChanged(val time: Double) : PlayerEvent()
    class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()
    class Seeked : PlayerEvent()
    class PlaybackFinished : PlayerEvent()
    class Error(val code: Int, val message: String?) : PlayerEvent()
    class AdStarted : PlayerEvent()
    class AdFinished : PlayerEvent()
}

/** Base of every player event. */
abstract class Event
