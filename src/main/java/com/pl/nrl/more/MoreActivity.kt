package com.pl.nrl.more

import analytics.AnalyticsProvider
import android.os.Bundle
import androidx.activity.compose.setContent
import app.auth.AuthSessionManager
import app.base.hilt.BaseHiltActivity
import app.deeplink.MoreScreenContent
import app.network.ApiUrlProvider
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle

/**
 * The more screen (settings, hide scores, notifications: nrl://hide_scores, nrl://notifications links). BaseHiltActivity variant 5 injects it: the activity binding, its retained lifecycle and
 * the shared service, and the providers that its content lambda (MoreContentLambda kind 19) reads.
 */
class MoreActivity : BaseHiltActivity(5) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null

    lateinit var analyticsProvider: AnalyticsProvider
    lateinit var urlProvider: ApiUrlProvider
    lateinit var userProvider: AuthSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any mode but 0 makes its own nav controller and provides the locals, then shows mode 0 inside them.
        setContent { MoreScreenContent(1, this) }
    }
}
