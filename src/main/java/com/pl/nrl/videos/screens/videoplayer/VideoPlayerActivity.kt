package com.pl.nrl.videos.screens.videoplayer

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import app.base.hilt.BaseHiltActivity
import app.videoplayer.fullscreen.EventFromPlayer
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import playback.analytics.AdFinishedForwarder
import playback.analytics.AdStartedFocusHandler
import playback.analytics.ErrorFocusHandler
import playback.analytics.PausedFocusHandler
import playback.analytics.PlayFocusHandler
import playback.analytics.PlayingFocusHandler
import playback.analytics.SeekForwarder
import playback.analytics.SeekedForwarder
import playback.analytics.TimeChangedForwarder
import theme.AppTheme
import ui.videoplayer.VideoPlayerState

/**
 * The video player screen (opened with a "video_id" extra). BaseHiltActivity variant 8 injects it: the activity binding, its retained lifecycle and
 * the shared service. It shows a screen written for it (its given content, VideoPlayerContent2, is out): the video's
 * first stream playing above its label, title and date, the player's events going to the view model as EventFromPlayer.
 */
class VideoPlayerActivity : BaseHiltActivity(8) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null

    private val model by lazy { ViewModelProvider(this)[VideoPlayerViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { ScreenContent() } }
    }

    /** The video's label, title and date once it is loaded, as the given playlist's first item shows them. */
    @Composable
    fun ScreenContent() {
        val state by model.getStateFlow().collectAsState()
        val video = state as VideoPlayerState
        Column {
            video.video?.getFirstStream()?.let { PlayerContent(it, Modifier.aspectRatio(16f / 9f)) { event -> model.dispatch(EventFromPlayer(event)) } }
            listOfNotNull(video.label, video.title, video.date).forEach { Text(it) }
        }
    }
}

/**
 * [stream] played at once (its view model starts the session as autoplayed) in a PlayerView; the player's events go
 * to [onEvent] through the given playback handlers (the screen kept on and audio focus held while it plays, given
 * back on pause and error). The player is destroyed, and the focus given back, when the view leaves the screen.
 */
@Composable
fun PlayerContent(stream: String, modifier: Modifier, onEvent: (PlayerEvent) -> Unit) {
    val focus = remember { AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build() }
    AndroidView({ context ->
        PlayerView(context, Player.create(context)).apply {
            val player = player!!
            val audio = context.getSystemService(AudioManager::class.java)
            player.on(PlayerEvent.Play::class, PlayFocusHandler(this, audio, focus, onEvent))
            player.on(PlayerEvent.Playing::class, PlayingFocusHandler(this, audio, focus, onEvent))
            player.on(PlayerEvent.Paused::class, PausedFocusHandler(this, audio, focus, onEvent))
            player.on(PlayerEvent.Error::class, ErrorFocusHandler(this, audio, focus, onEvent))
            player.on(PlayerEvent.AdStarted::class, AdStartedFocusHandler(this, audio, focus, onEvent))
            player.on(PlayerEvent.AdFinished::class, AdFinishedForwarder(onEvent))
            player.on(PlayerEvent.Seek::class, SeekForwarder(onEvent))
            player.on(PlayerEvent.Seeked::class, SeekedForwarder(onEvent))
            player.on(PlayerEvent.TimeChanged::class, TimeChangedForwarder(onEvent))
            player.on(PlayerEvent.PlaybackFinished::class, onEvent)
            player.load(Source.create(SourceConfig(stream)))
            player.play()
        }
    }, modifier, onRelease = {
        it.player?.destroy()
        it.context.getSystemService(AudioManager::class.java).abandonAudioFocusRequest(focus)
    })
}
