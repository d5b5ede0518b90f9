package com.pl.nrl.videos.screens.videoplayer.fullscreen

import app.base.hilt.BaseHiltActivity
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle

/**
 * The full-screen video player. BaseHiltActivity variant 9 injects it: the activity binding, its retained lifecycle and
 * the shared service.
 */
class VideoPlayerFullscreenActivity : BaseHiltActivity(9) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null
}
