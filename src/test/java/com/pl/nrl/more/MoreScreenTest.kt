package com.pl.nrl.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.actions.HideScoresDuration
import app.actions.HideScoresState
import app.actions.OnDurationChange
import app.actions.OnHideScoresToggle
import com.belravel.nrl.live.SignOnServer
import com.pl.nrl.NrlApplication
import com.pl.nrl.more.screens.HideScoresViewModel
import composetest.frame
import composetest.idleUntil
import composetest.nodes
import composetest.root
import composetest.texts
import feeds.FeedServer
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

/**
 * The More screen: the activity shows its given content's menu, whose rows go through the menu's view model: Hide scores
 * opens the hide-scores screen (a week chosen there is kept with the time it runs out), Log in the session's sign-in, whose answer signs the user in (the menu then shows them); an
 * nrl://hide_scores link opens that screen straight away; the hide-scores view model from Hilt's map keeps the setting
 * and, for a day, the time it runs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class MoreScreenTest {
    @get:Rule val signOn = SignOnServer() // the sign-in's token exchange (AppAuth takes only HTTPS) and a browser to sign in in

    private var controller: ActivityController<MoreActivity>? = null
    private var feeds: FeedServer? = null

    private fun open(link: String? = null): MoreActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MoreActivity::class.java)
        if (link != null) intent.data = Uri.parse(link)
        controller = Robolectric.buildActivity(MoreActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the deep link's navigation, past the cross-fade
        Thread.sleep(350) // the menu's view model drops the taps within 300 ms of its start (BaseViewModel's rule)
        return controller!!.get()
    }

    @After
    fun stop() {
        feeds?.stop()
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun MoreActivity.all() = nodes(root(window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    private fun MoreActivity.texts() = texts(window.decorView)
    private fun MoreActivity.hideScoresShown() = all().any { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
    private fun MoreActivity.tap(text: String) {
        nodes(root(window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the graph's cross-fade
        frame()
    }

    @Test
    fun theMoreScreenShowsItsMenu() {
        val more = open()
        assertTrue(more.texts().containsAll(listOf("Notifications", "Hide scores")))
        assertTrue(!more.hideScoresShown())
    }

    @Test
    fun theMenuOpensTheHideScoresScreenAndAWeekIsKept() {
        val more = open()
        more.tap("Hide scores")
        assertTrue(more.hideScoresShown() && "Notifications" !in more.texts())
        assertTrue("For a day" !in more.texts()) // the durations show only while the scores are hidden
        more.tap("Hide scores")
        assertTrue(more.texts().containsAll(listOf("For a day", "For a week", "Until I turn it off")))
        more.tap("For a week")
        val prefs = more.getSharedPreferences(more.packageName + "_preferences", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("hide_scores_on", false))
        val until = LocalDateTime.parse(prefs.getString("hide_scores_until", null)!!).toInstant(TimeZone.currentSystemDefault())
        assertTrue(until - Clock.System.now() in (7.days - 1.minutes)..7.days)
    }

    @Test
    fun theMenusLogInSignsInAndTheMenuShowsTheUser() {
        feeds = FeedServer.start(File("src/test/resources/feeds"))
        val more = open()
        assertTrue(more.texts().containsAll(listOf("Log in", "Sign up", "Notifications", "Hide scores")))
        // the session's discovery, in the background, gives the sign-in its configuration
        for (i in 0 until 100) if (more.userProvider.getAuthState().config == null) Thread.sleep(100)
        more.tap("Log in")
        val signIn = shadowOf(more).nextStartedActivityForResult.intent
        assertEquals(AuthorizationManagementActivity::class.java.name, signIn.component!!.className)
        val page = signIn.getParcelableExtra<Intent>("authIntent")!!.dataString!! // the sign-on page, in the browser
        assertTrue(page, page.startsWith("http://127.0.0.1:8180/api/oauth/authorize?"))
        // the sign-on page answers with a code and the user's ID token; the code is exchanged at the sign-on server
        shadowOf(more).receiveResult(signIn, Activity.RESULT_OK, SignOnServer.answer(signIn))
        idleUntil { more.userProvider.getAuthState().accessToken != null }
        assertEquals("ACCESS-refreshed-7f31", more.userProvider.getAuthState().accessToken)
        frame()
        assertTrue(more.texts().containsAll(listOf("Sam Walker", "Log out")) && "Log in" !in more.texts())
    }

    @Test
    fun aHideScoresLinkOpensTheHideScoresScreen() {
        val more = open("nrl://hide_scores")
        assertTrue(more.hideScoresShown() && "Notifications" !in more.texts())
    }

    @Test
    fun hidingTheScoresForADayKeepsTheTimeItRunsOut() {
        val more = open()
        val model = ViewModelProvider(more)[HideScoresViewModel::class.java]
        model.onEvent(OnHideScoresToggle(true))
        model.onEvent(OnDurationChange(HideScoresDuration.OneDay))
        assertEquals(HideScoresState(true, HideScoresDuration.OneDay), model.getCurrentState())
        val prefs = more.getSharedPreferences(more.packageName + "_preferences", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("hide_scores_on", false))
        val until = LocalDateTime.parse(prefs.getString("hide_scores_until", null)!!).toInstant(TimeZone.currentSystemDefault())
        assertTrue(until - Clock.System.now() in (1.days - 1.minutes)..1.days)
    }
}
