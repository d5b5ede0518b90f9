/*
 * Turns a video's metadata and the player's events into analytics reports. startSession fills
 * params from the video, opens an AnalyticsSession and reports VideoStart. onPlayerEvent maps each
 * PlayerEvent to a report, queues SessionEvent tasks on Threads.executor(), and reports progress
 * only when the quartile changes. sendSession ends the session and reports VideoTermination. The
 * fields are shared state that startSession sets, so it must run before the other calls for
 * reports to carry the video's data; each report sends a Bundle built from params at that moment.
 */
package playback.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.events.AdFinish
import app.analytics.events.AdStart
import app.analytics.events.EventReporter
import app.analytics.events.Video
import app.analytics.events.VideoPause
import app.analytics.events.VideoPlay
import app.analytics.events.VideoProgress
import app.analytics.events.VideoSeeked
import app.analytics.events.VideoStart
import app.analytics.events.VideoTermination
import com.bitmovin.player.api.event.PlayerEvent
import tracking.AnalyticsSession
import tracking.SessionEvent
import tracking.Threads
import util.formatDate

class AnalyticsTracker(
    private val reporter: EventReporter
) {

    /**
     * Event parameters for the current video; only non-null values are stored, as strings, and
     * they stay until the next startSession clears them.
     */
    private val params: MutableMap<String, String> = mutableMapOf()
    private var duration: Long = 0
    private var session: AnalyticsSession? = null
    /**
     * Last quartile reported, so a TimeChanged only reports progress when the quartile changes.
     */
    private var lastQuartile: Quartile? = null

    /**
     * Even with no open session, a VideoTermination is still reported with whatever params remain.
     */
    fun sendSession() {
        session?.let {
            Threads.executor().execute(androidx.activity.i_2(it.contentName, 14))
        }
        session = null
        reporter.track(VideoTermination.VIDEO_TERMINATION, Video(toBundle()))
    }

    fun toBundle(): Bundle = bundleOf(*params.map { it.key to it.value }.toTypedArray())

    fun startSession(video: app.model.Video, autoplay: Boolean) {
        // Closing the old session before params.clear() lets its termination report still carry
        // the previous video's params.
        if (session != null) sendSession()
        duration = video.duration
        lastQuartile = null
        params.clear()

        val entries = mutableListOf(
            "id"               to video.id.toString(),
            "competition"      to video.tags?.competition?.name,
            "round"            to video.tags?.round?.name,
            "match"            to video.tags?.match?.name,
            "season"           to video.tags?.season?.name,
            "publish_date"     to formatDate(video.published),
            "video_duration"   to video.duration.toString(),
            "content_name"     to video.name,
            "topic"            to video.topic,
            "topic_"           to video.topic,
            "video_topic"      to video.topic,
            "content_type"     to "Video",
            "sponsor"          to video.sponsorFull?.name,
            "subtype"          to video.subType,
            "teams"            to video.tags?.teams?.joinToString { it.name },
            "players"          to video.tags?.players?.joinToString { it.name },
            "url"              to video.url,
            "useraccess"       to video.userAccess.name,
            "autoplay"         to if (autoplay) "1" else "0",
            "additionalTopics" to video.tags?.topics?.joinToString()
        )

        // Each team is added as "team_<index>" -> "team_<id>"
        val teamIds = video.tags?.teams?.map { "team_${it.id}" }
        // With teams whose ids are 7 and 9, this adds team_0 -> team_7 and team_1 -> team_9.
        if (!teamIds.isNullOrEmpty()) {
            List(teamIds.size) { index -> "team_$index" to teamIds[index] }.toCollection(entries)
        }

        // Null entries are dropped, so a video with no tags simply omits competition, round, match
        // and the other tag keys.
        entries.filter { it.second != null }.forEach { (key, value) -> params[key] = value.toString() }

        session = AnalyticsSession().apply {
            contentName = video.name
            duration = video.duration
            playerVendor = "Bitmovin"
            playerName = "Bitmovin Player"
            milestones = "25,50,75"
            milestonesEnabled = true
            interval = 1200
        }.also {
            Threads.executor().execute(androidx.appcompat.widget.j_2(it, null, 15))
        }
        reporter.track(VideoStart.VIDEO_START, Video(toBundle()))
    }

    fun onPlayerEvent(event: PlayerEvent) {
        val trackingEvent = when (event) {
            is PlayerEvent.Play -> {
                Threads.executor().execute(SessionEvent(session?.contentName, 0, event.time))
                VideoPlay
            }
            is PlayerEvent.TimeChanged -> {
                // Thresholds use integer division on duration: for 100 they are 75, 50 and 25, so
                // time 60 gives SECOND; for 0 any positive time gives THIRD.
                val quartile = when {
                    event.time > duration / 4 * 3 -> Quartile.THIRD
                    event.time > duration / 4 * 2 -> Quartile.SECOND
                    event.time > duration / 4 * 1 -> Quartile.FIRST
                    else                   -> null
                }
                // Re-reporting is suppressed while the quartile stays the same; seeking back to an
                // earlier quartile reports that one again.
                if (quartile == null || quartile == lastQuartile) {
                    null
                } else {
                    lastQuartile = quartile
                    VideoProgress(quartile.percent)
                }
            }
            is PlayerEvent.Paused -> {
                Threads.executor().execute(SessionEvent(session?.contentName, 1, event.time))
                VideoPause
            }
            is PlayerEvent.Seek -> {
                // Sends the same codes used by Paused at the old position and by Play at the new
                // one; the Seeked report follows separately.
                Threads.executor().execute(SessionEvent(session?.contentName, 1, event.from.time))
                Threads.executor().execute(SessionEvent(session?.contentName, 0, event.to.time))
                null
            }
            is PlayerEvent.Seeked -> VideoSeeked
            is PlayerEvent.PlaybackFinished -> {
                Threads.executor().execute(SessionEvent(session?.contentName, 1, duration.toDouble()))
                Threads.executor().execute(androidx.activity.i_2(session?.contentName, 14))
                VideoProgress(100)
            }
            is PlayerEvent.Error -> {
                Threads.executor().execute(androidx.activity.i_2(session?.contentName, 14))
                // After an error the session is cleared but params stay, so later reports still
                // carry this video's data.
                session = null
                VideoTermination.VIDEO_TERMINATION
            }
            is PlayerEvent.AdStarted -> AdStart
            is PlayerEvent.AdFinished -> AdFinish
            else -> null
        }

        // Null results, such as Seek or unmatched events, report nothing.
        trackingEvent?.let { reporter.track(it, Video(toBundle())) }
    }

}
