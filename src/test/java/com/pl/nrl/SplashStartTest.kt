package com.pl.nrl

import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The Kotlin part's start: the splash screen, injected through BaseHiltActivity, opens onboarding on the first start and
 * the main screen once onboarding has been seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class SplashStartTest {

    private fun start(): Pair<SplashActivity, Intent?> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.activityDependency === splash && splash.activityHelper != null)
        Thread.sleep(350) // the view model drops actions in its first 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS))
        var next: Intent? = null
        for (i in 0 until 100) { // onboarding-seen is read on the io dispatcher after 200 ms
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
            if (next != null) break
            Thread.sleep(50)
        }
        return splash to next
    }

    @Test
    fun firstStartGoesToOnboardingThenTheMainScreen() {
        val (splash, first) = start()
        assertEquals("com.pl.nrl.onboarding.OnboardingActivity", first?.component?.className)
        assertTrue(splash.isFinishing)

        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("has_seen_onboarding", true).commit()
        assertEquals("com.pl.nrl.main.MainActivity", start().second?.component?.className)
    }
}
