/*
 * Supplies thumbnails for one source from three places: a WebVTT track named in the source config,
 * image-stream tags in an HLS multivariant playlist, or a DASH manifest queried on each lookup.
 * Source state emissions and player timeline changes drive loading, and parsed tracks go through
 * loadThumbnails into the shared thumbnailTimelineStore, which getThumbnail reads. Once a
 * configured track with a URL is found, hasConfiguredTrack turns off the HLS and DASH paths.
 * dispose detaches the listener and stops all coroutines.
 */
package com.bitmovin.player.core.thumbnail

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.HlsManifest
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.dash.DashBaseUrlRetrievalStrategy
import com.bitmovin.player.core.errors.SourceEventEmitter
import com.bitmovin.player.core.event.ClockSource
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.exoplayer.findDashManifest
import com.bitmovin.player.core.exoplayer.findMediaPeriod
import com.bitmovin.player.core.exoplayer.findPeriodIndex
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.plugin.DashThumbnailProvider
import com.bitmovin.player.core.plugin.ThumbnailResult
import com.bitmovin.player.core.providers2.AttributeParser
import com.bitmovin.player.core.providers2.DeviceInformationProvider
import com.bitmovin.player.core.source.ImpThumbnailParser
import com.bitmovin.player.core.source.ImpThumbnailParsing
import com.bitmovin.player.core.source.ImpThumbnailResult
import com.bitmovin.player.core.state.PlayerSettings
import com.bitmovin.player.core.state.collectIn
import com.bitmovin.player.core.webvtt.NetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DefaultThumbnailService(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: PlayerSettings,
    private val eventEmitter: ClockSource,
    private val sourceProvider: SourceProvider,
    private val playerConfig: PlayerConfig,
    private val exoPlayer: AnalyticsSink,
    private val deviceInformationProvider: DeviceInformationProvider,
    private val deficiencyService: SourceEventEmitter,
    private val thumbnailTimelineStore: ThumbnailProvider,
    private val webVttThumbnailTrackParser: NetworkClient,
    private val impThumbnailParser: ImpThumbnailParser,
    private val dashThumbnailTranslator: DashThumbnailProvider,
    private val hlsManifestParser: AttributeParser,
    private val dashBaseUrlRetrievalStrategy: DashBaseUrlRetrievalStrategy,
) : ThumbnailService {

    /**
     * All collection and loading coroutines run in this scope, so cancelling it in dispose stops
     * them together.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Only the latest load is kept; a new load cancels this job before starting its own.
     */
    private var loadJob: Job? = null
    /**
     * Last HLS manifest seen for this source, compared by equality so repeated timeline updates
     * with the same manifest do not reparse; it is stored even when live parsing is then skipped,
     * so that manifest is not retried.
     */
    private var currentPlaylist: HlsManifest? = null
    /**
     * True once a config thumbnail track with a URL is loading; from then on timeline changes and
     * DASH lookups are ignored.
     */
    private var hasConfiguredTrack = false

    private val isUnloaded: Boolean
        get() = store.sourceState.loadingState.value == LoadingState.Unloaded

    private val playerListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
           onTimelineChanged2(timeline)
        }
    }

    /**
     * Example: two timeline updates carrying the same manifest load once; a switch to a non-HLS
     * manifest stores null and loads nothing.
     */
    private fun onTimelineChanged2(timeline: Timeline) {
        if (hasConfiguredTrack || isUnloaded) return
        val period = timeline.findMediaPeriod(sourceId)
        val playlist = period?.manifest as? HlsManifest
        if (currentPlaylist == playlist) return
        currentPlaylist = playlist

        // If image parsing for live is disabled, don't configure thumb service
        if (period?.isImageParsingDisabled(playerConfig.tweaksConfig) == true) return
        // A null playlist, from a missing period or a non-HLS manifest, makes this a no-op.
        currentPlaylist?.maybeLoadImp()
    }

    init {
        store.sourceState
            .collectIn(scope) {
                // Runs on every source state emission, so the configured track is requested again
                // each time; loadThumbnails cancels and clears the previous load first.
                loadConfiguredThumbnailTrack()
                // Check the current timeline right away
                onTimelineChanged2(exoPlayer.currentTimeline)
            }

        // Later timeline changes arrive through this listener and return early once
        // hasConfiguredTrack is set.
        exoPlayer.addListener(playerListener)
    }

    /**
     * The listener is removed first, so a timeline callback cannot launch work in the scope being
     * cancelled.
     */
    override fun dispose() {
        exoPlayer.removeListener(playerListener)
        scope.cancel()
        thumbnailTimelineStore.clear()
    }

    override fun getThumbnail(time: Double): Thumbnail? {
        // This value is passed as the resolution to both the DASH lookup and the store lookup.
        val configuredTrack = deviceInformationProvider.getSourceProvider()
        if (!hasConfiguredTrack) {
            // only used if the timeline contains a DASH manifest for this source
            val currentTimeline = exoPlayer.currentTimeline
            val dashManifest = currentTimeline.findDashManifest(sourceId)
            if (dashManifest != null) {
                // A time outside every period of this source yields no thumbnail instead of
                // falling back to the store.
                val dashPeriodIndex = currentTimeline.findPeriodIndex(time, sourceId) ?: return null
                return when (val result = dashThumbnailTranslator.getThumbnail(
                    position = time,
                    resolution = configuredTrack,
                    manifest = dashManifest,
                    periodIndex = dashPeriodIndex,
                    baseUrlResolver = dashBaseUrlRetrievalStrategy::selectBaseUrl,
                )) {
                    is ThumbnailResult.Failure -> {
                        // A DASH failure becomes a ThumbnailParsingFailed warning, and the store
                        // is not tried.
                        deficiencyService.emit(
                            SourceEvent.Warning(
                                code = SourceWarningCode.ThumbnailParsingFailed,
                                message = result.message,
                            ),
                        )
                        null
                    }

                    is ThumbnailResult.Success -> result.thumbnail
                }
            }
        }

        // Reached when a configured track exists or no DASH manifest is present, covering WebVTT
        // and HLS image-stream tracks.
        return thumbnailTimelineStore.getThumbnail(time, configuredTrack)
    }

    /**
     * Each failing tag emits its warning and is dropped; the rest go with the playlist base URI to
     * loadThumbnails. With no matching tags, an empty list is still passed on, and the store is
     * cleared first.
     */
    private fun HlsManifest.maybeLoadImp() {
        scope.launch {
            this@maybeLoadImp.multivariantPlaylist.tags
                .filter { it.contains("#EXT-X-IMAGE-STREAM-INF") }
                .mapNotNull { hlsTag ->
                    when (val result = ImpThumbnailParsing.parseImpThumbnail(hlsManifestParser, hlsTag)) {
                        is ImpThumbnailResult.Failure -> {
                            deficiencyService.emit(
                                event = result.warning,
                            )
                            null
                        }
                        is ImpThumbnailResult.Success -> result.thumbnail
                    }
                }
                .let { MediaPlaylistResult.ImageMediaPlaylist(this@maybeLoadImp.multivariantPlaylist.baseUri, it) }
                .let { loadThumbnails(it) }
        }
    }

    /**
     * The store is emptied before the new parse starts, so lookups in between find no tracks
     * instead of stale ones.
     */
    private fun loadThumbnails(request: MediaPlaylistResult) {
        loadJob?.cancel()
        thumbnailTimelineStore.clear()
        loadJob = scope.launch {
            val tracks = when (request) {
                is MediaPlaylistResult.WebVtt -> webVttThumbnailTrackParser.parseWebVtt(request)
                is MediaPlaylistResult.ImageMediaPlaylist -> impThumbnailParser.parse(request)
            }
            thumbnailTimelineStore.setTracks(tracks)
        }
    }

    /**
     * Without a thumbnailTrack in the config nothing happens, and the HLS and DASH paths stay
     * active.
     */
    private fun loadConfiguredThumbnailTrack() {
        sourceProvider.getSource(sourceId).config.thumbnailTrack?.let {
            // A track without a URL only warns, through both eventEmitter and logger, and leaves
            // hasConfiguredTrack false.
            if (it.url == null) {
                eventEmitter.emit(
                    SourceEvent.Warning(
                        message = "Thumbnail track was provided without an url.",
                        code = SourceWarningCode.ThumbnailLoadingFailed,
                    ),
                )
                logger.warn("Thumbnail track was provided without an url.")
            } else {
                loadThumbnails(MediaPlaylistResult.WebVtt(it.url))
                // Set right after launching, so the timeline check that follows in the init
                // collector returns early.
                hasConfiguredTrack = true
            }
        }
    }
}
