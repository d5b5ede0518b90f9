package com.pl.nrl.onboarding

import android.app.Activity
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belravel.nrl.live.SignOnServer
import com.pl.nrl.NrlApplication
import composetest.frame
import composetest.idleUntil
import composetest.nodes
import composetest.root
import composetest.texts
import feeds.FeedServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Onboarding on the first start: the welcome page, its skip to the age question, the answer to notifications, whose
 * "not now" ends onboarding on the main screen; each answer is kept in the app's preferences. Under 18 ends at once.
 * A log-in's answer reaches the welcome view model once the session holds the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class OnboardingPagesTest {
    @get:Rule val signOn = SignOnServer() // a log-in's token exchange (AppAuth takes only HTTPS)
    init { SignOnServer.installBrowser() } // before the activity, whose session's AppAuth picks its browser when made
    private val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
    private val prefs = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)

    private fun all() = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
    private fun texts() = texts(activity.window.decorView)
    private fun click(label: String) {
        Thread.sleep(350) // the view models drop actions in their first 300 ms
        all().single { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) { frame(); Thread.sleep(20) }
    }
    private fun endedOnTheMainScreen() {
        assertEquals("com.pl.nrl.main.MainActivity", shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePagesFollowTheAnswersAndKeepThem() {
        frame()
        assertEquals(listOf("Welcome to the NRL app", "Log in or sign up to follow your team, or skip for now.", "Sign up", "Log in", "Skip"), texts())
        click("Skip")
        assertTrue(prefs.getBoolean("has_seen_onboarding", false))
        assertEquals(listOf("How old are you?", "I am 18 or over", "I am under 18"), texts())

        click("I am 18 or over")
        assertTrue(prefs.getBoolean("is_over_18", false))
        assertEquals("Stay up to date", texts().first())
        click("Not now")
        endedOnTheMainScreen()
    }

    @Test
    fun aLogInReachesTheModelWithTheUser() {
        val feeds = FeedServer.start(File("src/test/resources/feeds"))
        try {
            runBlocking { activity.userUseCase.resetAndFetchDiscovery() } // the log-in's configuration
            frame()
            click("Log in")
            val signIn = shadowOf(activity).nextStartedActivityForResult.intent
            shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, SignOnServer.answer(signIn))
            // the model reports the log-in with the user's details only when it can read the user
            val loggedIn = { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event login_event") } }
            idleUntil(loggedIn)
            assertTrue(loggedIn())
        } finally {
            feeds.stop()
        }
    }

    @Test
    fun underEighteenSkipsNotifications() {
        frame()
        click("Skip")
        click("I am under 18")
        assertFalse(prefs.getBoolean("is_over_18", true))
        endedOnTheMainScreen()
    }

    @Test
    fun turningNotificationsOnAsksTheSystemAndItsAnswerEnds() {
        frame()
        click("Skip")
        click("I am 18 or over")
        click("Turn on notifications")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), request.requestedPermissions.toList())
        Thread.sleep(350)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        repeat(20) { frame(); Thread.sleep(20) }
        endedOnTheMainScreen()
    }

    @Test
    fun notificationsAlreadyAllowedAnswerAtOnceAndEnd() {
        shadowOf(activity.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        frame()
        click("Skip")
        click("I am 18 or over")
        click("Turn on notifications")
        endedOnTheMainScreen()
    }
}
