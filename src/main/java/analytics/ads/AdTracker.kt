/*
 * Reports ad playback to analytics. startAd fills the sample's start, position and elapsed fields,
 * records a monotonic start time, clears isPaused and sends an event straight away. sendAdEvent
 * copies the session fields from the data source's EventData into an AdEventData, adds ad module
 * info, the break's manifest download time and autoplay, and hands it to the analytics dispatcher.
 * dataSource, adService and downloadTimes must be set before a call for the event to carry that
 * data. computeElapsedTime combines pausedDuration and pauseTime into the time spent paused.
 */
package analytics.ads

import analytics.breaks.AdBreakRecord
import analytics.event.AdService
import analytics.event.BaseEventDataBuilder
import analytics.player.AdModuleVersion
import analytics.player.PlayerAdapter
import analytics.sample.AdModuleInfo
import analytics.sample.AdSample
import analytics.util.TimeUtils
import android.os.SystemClock
import com.bitmovin.analytics.data.AdEventData
import com.bitmovin.analytics.data.EventData
import java.util.UUID

/**
 * analytics supplies the dispatcher that every built ad event goes through.
 */
class AdTracker(
    val analytics: AdTriggerHandler
) {
    var adBreak: AdBreakRecord? = null
    var adSample: AdSample? = null
    var sequenceNumber = 0
    var startTime: Long? = null
    var pauseTime: Long? = null
    var isPaused = false
    /**
     * Manifest download times keyed by ad break id; sendAdEvent looks up the id of the break it
     * sends and reports null when there is no entry.
     */
    val downloadTimes = HashMap<String, Long>()

    var dataSource: BaseEventDataBuilder? = null
    var adService: AdService? = null

    /**
     * Sets adSample.startTime and adSample.position to the given startTime and derives elapsed
     * from it and the break's timeOffset; the adBreak and adSample properties are not assigned
     * here.
     */
    fun startAd(adBreak: AdBreakRecord, adSample: AdSample, startTime: Long?) {
        adSample.startTime = startTime
        adSample.position = startTime
        adSample.elapsed = TimeUtils.computeTime(startTime, adSample.adBreakData.timeOffset)
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so wall-clock
        // changes do not shift this start.
        this.startTime = SystemClock.elapsedRealtime()
        this.isPaused = false
        this.sendAdEvent(adBreak, adSample)
    }

    /**
     * While paused, adds the time since pauseTime to pausedDuration: 500 stored, paused at 10000,
     * now 10300 gives 800. Returns null if paused and either value is missing; when not paused,
     * returns pausedDuration unchanged.
     */
    fun computeElapsedTime(): Long? {
        return if (isPaused) {
            if (pausedDuration != null && pauseTime != null)
                pausedDuration!! + SystemClock.elapsedRealtime() - pauseTime!!
            else
                null
        } else
            pausedDuration
    }

    var pausedDuration: Long? = null

    /**
     * Does nothing unless dataSource is set; the event takes its impression id and custom data
     * from a freshly built EventData, so it shares them with the content session.
     */
    fun sendAdEvent(adBreak: AdBreakRecord, adSample: AdSample) {
        val dataSource = this.dataSource
        if (dataSource != null) {
            val eventData: EventData = dataSource.buildEventData()
            val adEventData = AdEventData(
                impressionId = eventData.impressionId,
                userAgent = eventData.userAgent,
                language = eventData.language,
                cdnProvider = eventData.cdnProvider,
                customData1 = eventData.customData1,
                customData2 = eventData.customData2,
                customData3 = eventData.customData3,
                customData4 = eventData.customData4,
                customData5 = eventData.customData5,
                customData6 = eventData.customData6,
                customData7 = eventData.customData7,
                customData8 = eventData.customData8,
                customData9 = eventData.customData9,
                customData10 = eventData.customData10,
                customData11 = eventData.customData11,
                customData12 = eventData.customData12,
                customData13 = eventData.customData13,
                customData14 = eventData.customData14,
                customData15 = eventData.customData15,
                customData16 = eventData.customData16,
                customData17 = eventData.customData17,
                customData18 = eventData.customData18,
                customData19 = eventData.customData19,
                customData20 = eventData.customData20,
                customData21 = eventData.customData21,
                customData22 = eventData.customData22,
                customData23 = eventData.customData23,
                customData24 = eventData.customData24,
                customData25 = eventData.customData25,
                customData26 = eventData.customData26,
                customData27 = eventData.customData27,
                customData28 = eventData.customData28,
                customData29 = eventData.customData29,
                customData30 = eventData.customData30,
                customUserId = eventData.customUserId,
                domain = eventData.domain,
                experimentName = eventData.experimentName,
                key = eventData.key,
                path = eventData.path,
                player = eventData.player,
                playerKey = eventData.playerKey,
                playerTech = eventData.playerTech,
                screenHeight = eventData.screenHeight,
                screenWidth = eventData.screenWidth,
                version = eventData.version,
                userId = eventData.userId,
                videoId = eventData.videoId,
                videoTitle = eventData.videoTitle,
                videoWindowHeight = eventData.videoWindowHeight,
                videoWindowWidth = eventData.videoWindowWidth,
                platform = eventData.platform,
                audioCodec = eventData.audioCodec,
                videoCodec = eventData.videoCodec,
            )
            adEventData.analyticsVersion = "3.3.2"

            // Module info is filled only when an adService is present: a fixed name and the
            // version from AdModuleVersion.
            val moduleInfo = adService?.let {
                val version = AdModuleVersion.version
                AdModuleInfo().also { info ->
                    info.name = "DefaultAdvertisingService"
                    info.version = version
                }
            }

            if (moduleInfo != null) {
                adEventData.adModule = moduleInfo.name
                adEventData.adModuleVersion = moduleInfo.version
            }

            adEventData.manifestDownloadTime = if (!downloadTimes.containsKey(adBreak.id)) null else downloadTimes[adBreak.id]
            adEventData.playerStartupTime = 1
            // Null when there is no adService or the player config has no playbackConfig.
            adEventData.autoplay = adService?.let { (it as PlayerAdapter).player.config.playbackConfig?.isAutoplayEnabled }
            adEventData.adBreak = adBreak
            adEventData.adSample = adSample
            // A new random id on each call, so two events for the same ad carry different
            // adImpressionIds.
            adEventData.adImpressionId = UUID.randomUUID().toString()

            analytics.dispatcher.send(adEventData)
        }
    }
}
