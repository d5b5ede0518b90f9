package com.pl.nrl.main

import app.base.hilt.BaseHiltActivity
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import mainscreen.MainScreenHelper
/**
 * The Kotlin part's main screen, whose navigation graph app/main/NavHostContent drives. BaseHiltActivity variant 3 injects it: the activity binding, its retained lifecycle and
 * the shared service.
 */
class MainActivity : BaseHiltActivity(3) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null
    @JvmField var screenHelper: MainScreenHelper? = null
}
