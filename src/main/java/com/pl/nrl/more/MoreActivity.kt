package com.pl.nrl.more

import app.base.hilt.BaseHiltActivity
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle

/**
 * The more screen (settings, hide scores, notifications: nrl://hide_scores, nrl://notifications links). BaseHiltActivity variant 5 injects it: the activity binding, its retained lifecycle and
 * the shared service.
 */
class MoreActivity : BaseHiltActivity(5) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null
}
