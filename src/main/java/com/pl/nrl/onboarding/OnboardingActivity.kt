/*
 * Hosts the onboarding flow as Compose content: onCreate installs ActivityContent, which wraps
 * OnboardingComposable in AppTheme and passes it this activity, and then reports the screen to the
 * injected EventReporter.
 */
package com.pl.nrl.onboarding

import analytics.EventReporter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.e_2
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.onboarding.OnboardingComposable
import app.onboarding.PaddedContent
import app.auth.AuthSessionManager
import app.base.hilt.BaseHiltActivity
import app.network.ApiUrlProvider
import javax.inject.Inject
import theme.AppTheme

class OnboardingActivity : BaseHiltActivity(6) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: dagger.hilt.android.ActivityRetainedLifecycle? = null
    @JvmField var sharedService: common.SharedService? = null

    @Inject
    lateinit var userUseCase: AuthSessionManager

    @Inject
    lateinit var navigator: ApiUrlProvider

    @Inject
    lateinit var analyticsProvider: EventReporter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivityContent()
        }
        // Runs after setContent on every onCreate, so a recreated activity, for example after
        // rotation, reports the screen again.
        analyticsProvider.trackScreen(this)
    }

    @Composable
    fun ActivityContent() = AppTheme {
        OnboardingComposable(
            activity = this,
        )
    }

    @Composable
    fun Placeholder() {
        // The Scaffold's inner padding is forwarded to PaddedContent along with the current
        // composer, so the content is laid out inside the scaffold's insets.
        Scaffold(modifier = e_2.d(Modifier, 1f)) { PaddedContent.INSTANCE(it, t0.l_2.of(currentComposer), 0) }
    }
}
