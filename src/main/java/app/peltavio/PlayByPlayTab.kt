/*
 * Play-by-play tab data: a Long-keyed string map, timeline events and an optional video.
 */
package app.peltavio

import app.model.Video

internal data class PlayByPlayTab(
    val teams: Map<Long, String>,
    val timeline: List<TimelineEvent>,
    val currentVideo: Video?,
)
