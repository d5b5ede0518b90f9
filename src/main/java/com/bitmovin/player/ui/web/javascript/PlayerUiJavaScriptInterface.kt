/*
 * Exposes player, user-interface, VR and cast controls to JavaScript in a WebView, with one
 * @JavascriptInterface method per call. Getters return primitives directly or return JSON strings
 * encoded with JsonConverter.webUi. Vector and viewing-direction setters decode JSON sent from the
 * page. Pause, play, seek, skipAd and timeShift are launched in a coroutine scope made at
 * construction, which dispose cancels; every other call reaches the player or cast API directly on
 * the calling thread. Three callbacks from the page are forwarded to the wrapped PlayerUiListener.
 */
package com.bitmovin.player.ui.web.javascript

import android.net.Uri
import android.webkit.JavascriptInterface

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.casting.RemoteControlApi
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.ui.UserInterfaceApi
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.internal.JsonConverter
import com.bitmovin.player.core.internal.ThumbnailHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Implements PlayerUiListener so the page-facing callbacks share that interface's signatures. Each
 * of them only relays to the playerUiListener passed in. Disposable ties the launch scope's
 * lifetime to dispose.
 */
internal class PlayerUiJavaScriptInterface(
    private val player: Player,
    private val userInterface: UserInterfaceApi,
    private val playerUiListener: PlayerUiListener,
    private val cast: RemoteControlApi,
    scopeProvider: ScopeProvider
) : PlayerUiListener, Disposable {
    /**
     * Created once per instance. Once dispose cancels it, a launch in this scope is cancelled
     * before its block starts, so the five launched commands become no-ops while the direct calls
     * still work.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    @JavascriptInterface
    fun castStop() {
        cast.castStop()
    }

    @JavascriptInterface
    fun castVideo() {
        cast.castVideo()
    }

    @JavascriptInterface
    fun disableGyroscope() {
        player.vr.setGyroscopeEnabled(false)
    }

    override fun dispose() {
        // Cancels only the launch scope; it does not touch the player, cast or listener
        // references.
        scope.cancel()
    }

    @JavascriptInterface
    fun enableGyroscope() {
        player.vr.setGyroscopeEnabled(true)
    }

    @JavascriptInterface
    fun enterFullscreen() {
        userInterface.enterFullscreen()
    }

    @JavascriptInterface
    fun enterPictureInPicture() {
        userInterface.enterPictureInPicture()
    }

    @JavascriptInterface
    fun exitFullscreen() {
        userInterface.exitFullscreen()
    }

    @JavascriptInterface
    fun exitPictureInPicture() {
        userInterface.exitPictureInPicture()
    }

    @JavascriptInterface
    fun getAudio(): String = JsonConverter.webUi.encodeToString<AudioTrack?>(player.audio)

    @JavascriptInterface
    fun getAudioBufferLength(): Double = player.buffer.getLevel(BufferType.ForwardDuration, MediaType.Audio).level

    @JavascriptInterface
    fun getAudioQuality(): String = JsonConverter.webUi.encodeToString(player.audioQuality)

    @JavascriptInterface
    fun getAvailableAudio(): String =
        JsonConverter.webUi.encodeToString(player.source?.availableAudioTracks.orEmpty())

    @JavascriptInterface
    fun getAvailableAudioQualities(): String =
        JsonConverter.webUi.encodeToString(player.availableAudioQualities)

    @JavascriptInterface
    fun getAvailableSubtitles(): String =
        JsonConverter.webUi.encodeToString(player.availableSubtitles)

    @JavascriptInterface
    fun getAvailableVideoQualities(): String =
        JsonConverter.webUi.encodeToString(player.availableVideoQualities)

    @JavascriptInterface
    fun getConfig(): String = JsonConverter.webUi.encodeToString(player.config)

    @JavascriptInterface
    fun getCurrentTime(): Double = player.currentTime

    @JavascriptInterface
    fun getDroppedVideoFrames(): Int = player.droppedVideoFrames

    /**
     * Clamps negative durations, so a duration of -1.0 is reported as 0.0 and the page never sees
     * a negative value.
     */
    @JavascriptInterface
    fun getDuration(): Double = player.duration.coerceAtLeast(0.0)

    @JavascriptInterface
    fun getMaxTimeShift(): Double = player.maxTimeShift

    @JavascriptInterface
    fun getPlaybackAudioData(): String = JsonConverter.webUi.encodeToString(player.playbackAudioData)

    @JavascriptInterface
    fun getPlaybackSpeed(): Float = player.playbackSpeed

    @JavascriptInterface
    fun getPlaybackVideoData(): String = JsonConverter.webUi.encodeToString(player.playbackVideoData)

    /**
     * Returns null to JavaScript unless a source exists and its loadingState is Loaded. For
     * example, while a source is still loading, the call yields null instead of a partial config.
     */
    @JavascriptInterface
    fun getSource(): String? = player
        .takeIf { it.source?.loadingState == LoadingState.Loaded }
        ?.let { JsonConverter.webUi.encodeToString(it.source?.config) }

    @JavascriptInterface
    fun getStereo(): Boolean = player.vr.isStereo

    @JavascriptInterface
    fun getSubtitle(): String = JsonConverter.webUi.encodeToString(player.subtitle)

    @JavascriptInterface
    fun getThumbnail(time: Double): String? {
        // Local file thumbnails get their newlines escaped in the URI; all others are passed on unchanged
        val thumb = player.getThumbnail(time)?.let {
            // If any step in this chain gives null, the elvis keeps the original thumbnail. That
            // includes a non-file scheme. For a file URI containing a newline, the rebuilt URI
            // holds "%0A" in place of each "\n".
            it.takeIf { it.uri.scheme == "file" }?.uri
                ?.toString()?.replace("\n", "%0A")?.let { Uri.parse(it) }?.let { newUri ->
                    ThumbnailHelper.generateThumbnailWithNewUri(it, newUri)
                } ?: it
        }
        // A time with no thumbnail leaves thumb null, which encodes to the JSON string "null".
        return JsonConverter.webUi.encodeToString(thumb)
    }

    @JavascriptInterface
    fun getTimeShift(): Double = player.timeShift

    @JavascriptInterface
    fun getVideoBufferLength(): Double = player.buffer.getLevel(BufferType.ForwardDuration, MediaType.Video).level

    @JavascriptInterface
    fun getVideoQuality(): String = JsonConverter.webUi.encodeToString(player.videoQuality)

    @JavascriptInterface
    fun getViewingDirection(): String = JsonConverter.webUi.encodeToString(player.vr.viewingDirection)

    @JavascriptInterface
    fun getViewingDirectionChangeEventInterval(): Double = player.vr.viewingDirectionChangeEventInterval

    @JavascriptInterface
    fun getViewingDirectionChangeThreshold(): Double = player.vr.viewingDirectionChangeThreshold

    @JavascriptInterface
    fun getVolume(): Int = player.volume

    @JavascriptInterface
    fun isCastAvailable(): Boolean = cast.isCastAvailable

    @JavascriptInterface
    fun isCasting(): Boolean = cast.isCasting

    @JavascriptInterface
    fun isFullscreen(): Boolean = userInterface.isFullscreen

    @JavascriptInterface
    fun isGyroscopeEnabled(): Boolean = player.vr.isGyroscopeEnabled

    @JavascriptInterface
    fun isLive(): Boolean = player.isLive

    @JavascriptInterface
    fun isMuted(): Boolean = player.isMuted

    @JavascriptInterface
    fun isPaused(): Boolean = player.isPaused

    @JavascriptInterface
    fun isPictureInPicture(): Boolean = userInterface.isPictureInPicture

    @JavascriptInterface
    fun isPictureInPictureAvailable(): Boolean = userInterface.isPictureInPictureAvailable

    @JavascriptInterface
    fun isPlaying(): Boolean = player.isPlaying

    @JavascriptInterface
    fun isStalled(): Boolean = player.isStalled

    @JavascriptInterface
    fun moveViewingDirection(vectorRepresentation: String?) {
        // A null argument moves by the zero vector (0, 0, 0). A non-null string must decode as
        // Vector3, or decodeFromString throws.
        val vector = vectorRepresentation?.let { JsonConverter.webUi.decodeFromString<Vector3>(it) } ?: Vector3(0.0, 0.0, 0.0)
        player.vr.moveViewingDirection(vector)
    }

    @JavascriptInterface
    fun mute() {
        player.mute()
    }

    /**
     * Called by the page and relayed unchanged to the listener supplied at construction.
     */
    @JavascriptInterface
    override fun onUnsupportedUiVersionDetected() {
        playerUiListener.onUnsupportedUiVersionDetected()
    }

    @JavascriptInterface
    fun pause() {
        // Launched rather than called inline, so the player call runs in the scope from
        // createMainScope instead of on the thread that delivered the JavaScript call.
        scope.launch { player.pause() }
    }

    @JavascriptInterface
    fun play() {
        scope.launch { player.play() }
    }

    @JavascriptInterface
    fun seek(position: Double) {
        // Like pause and play, this is queued through the scope, so the seek takes effect after
        // this method has already returned to JavaScript.
        scope.launch { player.seek(position) }
    }

    @JavascriptInterface
    fun setAudio(trackId: String) {
        player.setAudio(trackId)
    }

    @JavascriptInterface
    fun setAudioQuality(qualityId: String) {
        player.setAudioQuality(qualityId)
    }

    @JavascriptInterface
    fun setPlaybackSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    @JavascriptInterface
    fun setStereo(enableStereo: Boolean) {
        player.vr.setStereo(enableStereo)
    }

    @JavascriptInterface
    fun setSubtitle(trackId: String?) {
        // A null trackId is passed straight through to setSubtitle.
        player.setSubtitle(trackId)
    }

    @JavascriptInterface
    override fun setUiSizes(width: Double, height: Double) {
        playerUiListener.setUiSizes(width, height)
    }

    @JavascriptInterface
    fun setVideoQuality(qualityId: String) {
        player.setVideoQuality(qualityId)
    }

    @JavascriptInterface
    fun setViewingDirection(viewingDirectionString: String?) {
        // A null string stays null, and the JSON literal null also decodes to null because the
        // target type is nullable. Either way, null is passed to setViewingDirection.
        val viewingDirection = viewingDirectionString
            ?.let { JsonConverter.webUi.decodeFromString<ViewingDirection?>(it) }
        player.vr.setViewingDirection(viewingDirection)
    }

    @JavascriptInterface
    fun setViewingDirectionChangeEventInterval(interval: Double) {
        player.vr.setViewingDirectionChangeEventInterval(interval)
    }

    @JavascriptInterface
    fun setViewingDirectionChangeThreshold(threshold: Double) {
        player.vr.setViewingDirectionChangeThreshold(threshold)
    }

    @JavascriptInterface
    fun setVolume(volume: Int) {
        player.setVolume(volume)
    }

    @JavascriptInterface
    fun skipAd() {
        // Queued through the scope like the other launched commands, so after dispose it has no
        // effect.
        scope.launch { player.skipAd() }
    }

    @JavascriptInterface
    fun timeShift(offset: Double) {
        // The offset goes to player.timeShift inside the launched block; getTimeShift reads the
        // resulting value back.
        scope.launch { player.timeShift(offset) }
    }

    @JavascriptInterface
    override fun uiReady() {
        // Relays the page's readiness signal to the listener; nothing else in this class waits for
        // it.
        playerUiListener.uiReady()
    }

    @JavascriptInterface
    fun unmute() {
        player.unmute()
    }
}
