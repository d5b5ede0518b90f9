package com.pl.nrl.stats

import app.base.hilt.BaseHiltActivity
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle

/**
 * The stats match-ups screen. BaseHiltActivity variant 7 injects it: the activity binding, its retained lifecycle and
 * the shared service.
 */
class MatchUpsActivity : BaseHiltActivity(7) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null
}
