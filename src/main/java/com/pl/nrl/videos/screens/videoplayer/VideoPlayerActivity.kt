package com.pl.nrl.videos.screens.videoplayer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import app.base.hilt.BaseHiltActivity
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import theme.AppTheme
import ui.videoplayer.VideoPlayerState

/**
 * The video player screen (opened with a "video_id" extra). BaseHiltActivity variant 8 injects it: the activity binding, its retained lifecycle and
 * the shared service. It shows a screen written for it (its given content, VideoPlayerContent2, is out).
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
        Column { listOfNotNull(video.label, video.title, video.date).forEach { Text(it) } }
    }
}
