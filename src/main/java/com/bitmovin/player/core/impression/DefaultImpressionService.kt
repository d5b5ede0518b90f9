package com.bitmovin.player.core.impression

import android.annotation.SuppressLint
import android.content.SharedPreferences

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.state.PlaybackFlag
import com.bitmovin.player.core.state.isActive
import com.bitmovin.player.core.cast.isCasting
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.HttpResult
import com.bitmovin.player.core.playback.HttpService
import com.bitmovin.player.core.playback.LicenseKeyHolder
import com.bitmovin.player.core.playback.SerializationFormat
import com.bitmovin.player.core.providers2.TimeProvider
import com.bitmovin.player.core.serialization.JsonModule
import com.bitmovin.player.core.event.PlayerEventEmitter

import java.net.URL
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Key of the preference where timestamps of impressions that could not be sent are stored.
 */
private const val IMPRESSION_STORE = "timestamps"

/**
 * An Impression Service is in charge of:
 *  - Checking if an impression should be sent or not
 *  - Sending Impressions if necessary
 *  - Storing Impressions in case they cannot be sent because of connectivity issues
 */
internal class DefaultImpressionService constructor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: PlayerEventEmitter,
    private val licenseKeyHolder: LicenseKeyHolder,
    private val configService: ConfigService,
    private val sharedPreferences: SharedPreferences,
    private val httpService: HttpService,
    private val timeProvider: TimeProvider
) : ImpressionService {
    private val scope = scopeProvider.createMainScope()

    /**
     * Keeps track if an impression request has already been triggered.
     */
    private val isSending = AtomicBoolean()

    private var disposed = false

    private fun onImpressionSent(competition: Competition) {
        if (disposed) {
            return
        }

        // Replayed impressions are only delivered to the service, never emitted to the app again.
        if (!competition.isStoredImpression) {
            val impression = ImpressionData(
                competition.deviceId,
                competition.sdkVersion,
                competition.packageName,
                competition.licenseKey
            )

            eventEmitter.emit(PlayerEvent.Impression(impression))
        }
        // Every successful send also flushes any timestamps stored by earlier failures.
        sendStoredImpressions()
    }

    private fun storeImpression(competition: Competition) {
        val timestamp = competition.timestamp
        // A fresh impression has a null timestamp and gets the current time. A retried one keeps
        // its original time if it fails again.
        if (timestamp == null || timestamp <= 0L) {
            storeTimestamp(timeProvider.currentTime)
        } else {
            storeTimestamp(timestamp)
        }
    }

    /**
     * Stores [timestamp] to SharedPreferences so that it can be retried at a later point again.
     */
    @SuppressLint("ApplySharedPref")
    @Synchronized
    private fun storeTimestamp(timestamp: Long) {
        // Adding creates a new set, so the set returned here is never modified. Equal timestamps
        // collapse into one entry.
        val timestampStrings = sharedPreferences.getStringSet(IMPRESSION_STORE, HashSet())!!
        val updatedTimestamps = timestampStrings + timestamp.toString()
        sharedPreferences.edit().putStringSet(IMPRESSION_STORE, updatedTimestamps).commit()
    }

    /**
     * Sends an impression request, if the player is not casting at the moment.
     */
    private fun onPlaying(event: PlayerEvent.Playing) {
        if (disposed) {
            return
        }

        // Playing while casting sends nothing. onCastStopped sends it once local playback resumes.
        if (isCasting(store.cast.state.value)) {
            return
        }
        trySendImpression()
    }

    /**
     * Sends an impression request when cast stopped and to-be playing asset is playing or to be stalled.
     */
    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        if (disposed) {
            return
        }

        val nextPlaybackFlags = listOf(
            PlaybackFlag.Stalled,
            PlaybackFlag.Playing,
        )
        // Only a Stalled or Playing state after casting counts as the asset running locally.
        if (store.playbackState.state.value in nextPlaybackFlags) {
            trySendImpression()
        }
    }

    /**
     * Sends an impression request when an ad starts.
     */
    private fun onAdStarted(event: PlayerEvent.AdStarted) {
        if (disposed) {
            return
        }

        trySendImpression()
    }

    /**
     * Resets state when playback has finished.
     */
    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        if (disposed) {
            return
        }

        isSending.set(false)
    }

    /**
     * If playback is active, the transition should return to default state and retrigger an impression
     * request.
     */
    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        if (disposed) {
            return
        }

        // A new playlist item counts as a new impression, sent right away if playback is already
        // active.
        isSending.set(false)
        if (isActive(store.playbackState.state.value)) {
            trySendImpression()
        }
    }

    /**
     * Synchronously checks if an impression request should be sent.
     *
     * If yes, asynchronously calls [sendImpression].
     */
    private fun trySendImpression() {
        // Only one impression per playback. The flag is reset only by PlaybackFinished or
        // PlaylistTransition, not by a failed request.
        if (!isSending.compareAndSet(false, true)) {
            return
        }

        sendImpression(null, false)
    }

    /**
     * Asynchronously sends an impression request to the licensing service.
     *
     * Stores the timestamp of the impression if the request fails.
     */
    private fun sendImpression(timestamp: Long?, isStoredImpression: Boolean) {
        val competition = Competition(
            configService.sdkVersion,
            configService.packageName,
            licenseKeyHolder.licenseKey,
            timestamp,
            configService.deviceId,
            platformAndLanguage(configService),
            isStoredImpression
        )
        scope.launch {
            // Any error, including a serialization or URL error, becomes a Failure, so the
            // impression is stored instead of lost.
            val result = try {
                val competitionEndPoint = "https://licensing.player.example/impression"
                val bodyFormat = SerializationFormat.Json
                val body = JsonModule.jsonSerializer().encodeToString(Competition.serializer(), competition)
                httpService.post(
                    url = URL(competitionEndPoint),
                    bodyFormat = bodyFormat,
                    body = body,
                )
            } catch (throwable: Throwable) {
                impressionLogger().d("Could not send impression request. Cause: $throwable")
                HttpResult.Failure()
            }
            when (result) {
                is HttpResult.Success ->
                    // Notify the application and send stored impressions
                    onImpressionSent(competition)

                is HttpResult.Failure ->
                    // Store request if connection failed
                    storeImpression(competition)

            }
        }
    }

    /**
     * Sends all currently stored impressions.
     */
    @Synchronized
    private fun sendStoredImpressions() {
        // The key is cleared before resending. Each resend that fails is stored again through
        // storeImpression, so failed retries are not lost.
        val timestampStrings = sharedPreferences.getStringSet(IMPRESSION_STORE, HashSet())!!
        sharedPreferences.edit()
            .remove(IMPRESSION_STORE)
            .apply()
        timestampStrings.forEach { timestampString ->
            sendImpression(timestampString.toLong(), true)
        }
    }

    init {
        isSending.set(false)

        eventEmitter.on(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)
        eventEmitter.on(PlayerEvent.AdStarted::class, ::onAdStarted)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
    }

    override fun dispose() {
        scope.cancel(null)
        with(eventEmitter) {
            off(PlayerEvent.Playing::class, ::onPlaying)
            off(PlayerEvent.CastStopped::class, ::onCastStopped)
            off(PlayerEvent.AdStarted::class, ::onAdStarted)
            off(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
            off(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        }
        // Handlers check this flag because a coroutine or event already in flight may still call
        // them after dispose.
        disposed = true
    }
}
