package com.pl.nrl.screens

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.hilt.ActivityComponentImpl
import app.base.hilt.HiltViewModels
import app.model.NrlSetting
import app.notifications.NotificationSettingsRepository
import app.base.hilt.AppComponent
import app.splash.CompetitionMapper
import app.splash.SplashNavigationAction
import app.splash.StartDestinationProvider
import com.pl.nrl.NrlApplication
import com.pl.nrl.onboarding.screens.OnboardingPushViewModel
import dagger.hilt.android.internal.managers.ActivityComponentManager
import onboarding.PushPermission
import onboarding.PushTopicsChanged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paging.Action
import paging.BaseViewModel
import splash.SplashAction
import splash.SplashState

/**
 * The rules of the start, on view models made by Hilt's factory: the splash goes nowhere until it proceeds (a skip is
 * not one), then to onboarding; onboarding's notifications answers save the topics.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class StartRulesTest {
    private val app = RuntimeEnvironment.getApplication() as NrlApplication

    private inline fun <reified T : ViewModel> model(): T {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val component = ActivityComponentManager(activity).generatedComponent() as ActivityComponentImpl
        val factory = HiltViewModels.factory(component, activity.defaultViewModelProviderFactory)
        return ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)[T::class.java]
    }

    /** Sends [action] once the view model takes actions again (300 ms after the last), and lets it run. */
    private fun send(model: BaseViewModel, action: Action) {
        Thread.sleep(350)
        model.dispatch(action)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun destination(model: SplashViewModel): CompetitionMapper? {
        repeat(20) { // onboarding-seen is read on the io dispatcher after 200 ms
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return (model.getCurrentState() as SplashState).destination
    }

    @Test
    fun splashProceedsToOnboardingUntilItIsSeen() {
        val model = model<SplashViewModel>()
        SplashNavigationAction(model, 1)() // a skip, at once: handled, and goes nowhere
        assertNull(destination(model))
        assertEquals(false, (model.getCurrentState() as SplashState).authorized)
        send(model, SplashAction.Skip)
        assertNull(destination(model))
        send(model, SplashAction.Proceed)
        assertEquals(CompetitionMapper.Alternative, destination(model))
        assertEquals(CompetitionMapper.Alternative, StartDestinationProvider(2)())
    }

    @Test
    fun notificationAnswersSaveTheTopics() {
        val model = model<OnboardingPushViewModel>()
        val settings: NotificationSettingsRepository = AppComponent.notificationSettingsRepository(app.generatedComponent() as AppComponent)
        send(model, PushTopicsChanged(true))
        assertEquals(listOf(NrlSetting.NEWS, NrlSetting.MARKETING, NrlSetting.TEAM), settings.loadNrlSettings())
        send(model, PushTopicsChanged(false)) // switched off: nothing saved, the topics stay
        assertEquals(3, settings.loadNrlSettings().size)
        send(model, PushPermission.Denied)
        assertEquals(emptyList<NrlSetting>(), settings.loadNrlSettings())
    }

}
