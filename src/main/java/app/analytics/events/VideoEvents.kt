package app.analytics.events

/** Player events that the video tracker reports beside VideoStart and VideoTermination. */
object VideoPlay : TrackingEvent("video_play", null, null, 6)

object VideoPause : TrackingEvent("video_pause", null, null, 6)

object VideoSeeked : TrackingEvent("video_seeked", null, null, 6)

object AdStart : TrackingEvent("ad_start", null, null, 6)

object AdFinish : TrackingEvent("ad_finish", null, null, 6)

/** Progress through a video in percent (25, 50, 75, 100), sent as the label. */
data class VideoProgress(val percent: Int) : TrackingEvent("video_progress", percent.toString(), null, 4)
