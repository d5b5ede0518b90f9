package com.pl.nrl.videos.screens.videoplayer

import app.base.hilt.BaseHiltActivity
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle

/**
 * The video player screen (opened with a "video_id" extra). BaseHiltActivity variant 8 injects it: the activity binding, its retained lifecycle and
 * the shared service.
 */
class VideoPlayerActivity : BaseHiltActivity(8) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null
}
