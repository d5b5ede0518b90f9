package com.pl.nrl

import app.base.hilt.BaseHiltActivity
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle

/**
 * The Kotlin part's splash screen. BaseHiltActivity variant 0 injects it: the activity binding, its retained lifecycle and
 * the shared service.
 */
class SplashActivity : BaseHiltActivity(0) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null
}
