package com.pl.nrl

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.hilt.BaseHiltActivity
import app.splash.CompetitionMapper
import app.splash.SplashNavigationAction
import com.pl.nrl.screens.SplashViewModel
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import splash.SplashState

/**
 * The Kotlin part's splash screen. BaseHiltActivity variant 0 injects it: the activity binding, its retained lifecycle and
 * the shared service. When the splash is over it proceeds (SplashNavigationAction kind 0), and once its view model knows
 * where the start goes it opens onboarding (first start) or the main screen and finishes.
 */
class SplashActivity : BaseHiltActivity(0) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProvider(this)[SplashViewModel::class.java]
        lifecycleScope.launch {
            val destination = model.getStateFlow().map { (it as SplashState).destination }.filterNotNull().first()
            val screen = if (destination == CompetitionMapper.Default) MAIN else ONBOARDING
            startActivity(Intent().setClassName(packageName, screen))
            finish()
        }
        // The view model drops actions in its first 300 ms: the splash shows that long at least.
        window.decorView.postDelayed({ SplashNavigationAction(model, 0)() }, SPLASH_MILLIS)
    }

    companion object {
        const val SPLASH_MILLIS = 500L
        private const val MAIN = "com.pl.nrl.main.MainActivity"
        private const val ONBOARDING = "com.pl.nrl.onboarding.OnboardingActivity"
    }
}
