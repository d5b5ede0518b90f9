package com.pl.nrl.videos.screens.videoplayer.fullscreen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.hilt.BaseHiltActivity
import app.videoplayer.fullscreen.EventFromPlayer
import app.videoplayer.fullscreen.FullscreenActivityLambda
import app.videoplayer.fullscreen.FullscreenEffect
import app.videoplayer.fullscreen.ScreenState
import com.pl.nrl.videos.screens.videoplayer.PlayerContent
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * The full-screen video player. BaseHiltActivity variant 9 injects it: the activity binding, its retained lifecycle and
 * the shared service. Its view model's effects go to FullscreenActivityLambda, which closes it.
 */
class VideoPlayerFullscreenActivity : BaseHiltActivity(9) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null

    private val model by lazy { ViewModelProvider(this)[VideoPlayerFullscreenViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = FullscreenActivityLambda(this)
        setContent { AppTheme { screen() } }
        lifecycleScope.launch { model.actionFlow.collect { screen(this, it as FullscreenEffect) } }
    }

    /** The video's first stream playing (its events going to the view model as EventFromPlayer) above its name, once it is loaded. */
    @Composable
    fun ScreenContent() {
        val state by model.getStateFlow().collectAsState()
        val video = (state as ScreenState).video
        Column {
            video?.getFirstStream()?.let { PlayerContent(it, Modifier.weight(1f)) { event -> model.setAction(EventFromPlayer(event)) } }
            Text(video?.name.orEmpty())
        }
    }
}
