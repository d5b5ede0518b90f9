/*
 * Event reporting a video's playback position and length for a given game-day tab.
 */
package app.gameday.state

import tab.GameDayTab as PagerPage

internal data class OnVideoTimeUpdated(
    val page: PagerPage,
    val currentTime: Long,
    val duration: Long
) : BaseEvent()
