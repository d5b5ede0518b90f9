package com.pl.nrl.onboarding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.base.hilt.ActivityComponentImpl
import app.base.hilt.HiltViewModels
import com.pl.nrl.NrlApplication
import com.pl.nrl.onboarding.screens.WelcomeViewModel
import dagger.hilt.android.internal.managers.ActivityComponentManager
import data.result.StatsError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import onboarding.OnboardingStep
import onboarding.WelcomeChoice
import onboarding.WelcomeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The welcome step, made by Hilt's factory: it reads the session's team store once; a skip ends onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class WelcomeViewModelTest {
    @Test
    fun theWelcomeStepReadsTheTeamStoreAndASkipEndsOnboarding() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val component = ActivityComponentManager(activity).generatedComponent() as ActivityComponentImpl
        val factory = HiltViewModels.factory(component, activity.defaultViewModelProviderFactory)
        val model = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)[WelcomeViewModel::class.java]
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!(model.getCurrentState() as WelcomeState).isLoading) break
            Thread.sleep(10)
        }
        // Nothing in the tree loads the session's teams: the store's failure is the state's error.
        assertEquals(WelcomeState(false, StatsError.Unknown, null), model.getCurrentState())

        Thread.sleep(350)
        model.dispatch(WelcomeChoice.Skip)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OnboardingStep.SECOND, runBlocking { withTimeout(2000) { model.actionFlow.first() } })
        assertTrue(activity.getSharedPreferences(activity.packageName + "_preferences", 0).getBoolean("has_seen_onboarding", false))
    }
}
