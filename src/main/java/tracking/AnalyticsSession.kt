package tracking

import com.adobe.mobile.MediaSettings

/**
 * One video's media-measurement session: what is played (name, duration in seconds), by which
 * player, and the milestones (percentages) and interval (ms) of its progress reports.
 */
class AnalyticsSession {
    var contentName: String? = null
    var duration: Long = 0
    var playerVendor: String? = null
    var playerName: String? = null
    var milestones: String? = null
    var milestonesEnabled: Boolean = false
    var interval: Int = 0

    /** The media settings that open this session. */
    fun toMediaSettings(): MediaSettings =
        MediaSettings.settingsWith(contentName, duration.toDouble(), playerName, playerVendor).apply {
            milestones = this@AnalyticsSession.milestones
            segmentByMilestones = milestonesEnabled
            trackSeconds = interval / 1000
        }
}
