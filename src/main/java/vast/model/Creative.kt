package vast.model

/** One <Creative>: its <Linear> part (null for a creative with only companions) and its companions. */
data class ScheduledAdEntry(
    val id: String?,
    val adId: String?,
    val sequence: Int?,
    val linear: AdBreakData?,
    val universalAdId: UniversalAdId?,
    val companionAds: List<CompanionAd>
)

/** <Linear>: duration and skip offset in seconds. */
data class AdBreakData(
    val duration: Double,
    val mediaFiles: List<AdSourceData>,
    val closedCaptionFiles: List<ClosedCaptionFile>,
    val trackingEvents: List<Tracking>,
    val skipOffset: Double?,
    val videoClicks: AdClicks?
)

/** <MediaFile>. */
data class AdSourceData(
    val url: String,
    val delivery: StreamingType,
    val type: String,
    val width: Int,
    val height: Int,
    val bitrate: Int?,
    val minBitrate: Int?,
    val maxBitrate: Int?,
    val scalable: Boolean?,
    val maintainAspectRatio: Boolean?,
    val mediaType: String?,
    val codec: String?,
    val fileSize: Long?,
    val apiFramework: String?
)

/** The delivery attribute of <MediaFile>. */
enum class StreamingType(val value: String) {
    PROGRESSIVE("progressive"),
    STREAMING("streaming");

    companion object {
        val all: List<StreamingType> = entries
    }
}

data class ClosedCaptionFile(val url: String, val type: String, val language: String)

/** <Tracking event="..." offset="...">url</Tracking> */
data class Tracking(val event: TrackingEvent, val url: String, val offset: String?)

/** The event names of VAST 4 <Tracking> elements. */
enum class TrackingEvent(val value: String) {
    CREATIVE_VIEW("creativeView"),
    LOADED("loaded"),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    PROGRESS("progress"),
    MUTE("mute"),
    UNMUTE("unmute"),
    PAUSE("pause"),
    RESUME("resume"),
    REWIND("rewind"),
    SKIP("skip"),
    PLAYER_EXPAND("playerExpand"),
    PLAYER_COLLAPSE("playerCollapse"),
    CLOSE_LINEAR("closeLinear"),
    NOT_USED("notUsed"),
    OTHER_AD_INTERACTION("otherAdInteraction"),
    ACCEPT_INVITATION("acceptInvitation"),
    AD_EXPAND("adExpand"),
    AD_COLLAPSE("adCollapse"),
    MINIMIZE("minimize"),
    OVERLAY_VIEW_DURATION("overlayViewDuration"),
    FULLSCREEN("fullscreen"),
    EXIT_FULLSCREEN("exitFullscreen"),
    CLOSE("close");

    companion object {
        val all: List<TrackingEvent> = entries
    }
}

/** <VideoClicks>. */
data class AdClicks(
    val clickThrough: ClickThrough?,
    val clickTracking: List<ClickTracking>,
    val customClicks: List<CustomClick>
)

data class ClickThrough(val id: String?, val url: String)

data class ClickTracking(val id: String?, val url: String)

data class CustomClick(val id: String?, val url: String)

data class UniversalAdId(val idRegistry: String, val value: String)

/** <Companion> of <CompanionAds>. */
data class CompanionAd(
    val width: Int,
    val height: Int,
    val id: String?,
    val assetWidth: Int?,
    val assetHeight: Int?,
    val expandedWidth: Int?,
    val expandedHeight: Int?,
    val apiFramework: String?,
    val adSlotId: String?,
    val pxRatio: Int?,
    val trackingEvents: List<Tracking>,
    val staticResources: List<StaticResource>,
    val clickThrough: CompanionClickThrough?
)

data class StaticResource(val creativeType: String, val url: String)

data class CompanionClickThrough(val url: String, val id: String?)
