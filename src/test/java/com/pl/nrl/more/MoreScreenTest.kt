package com.pl.nrl.more

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.actions.HideScoresDuration
import app.actions.HideScoresState
import app.actions.OnDurationChange
import app.actions.OnHideScoresToggle
import com.pl.nrl.NrlApplication
import com.pl.nrl.more.screens.HideScoresViewModel
import composetest.frame
import composetest.nodes
import composetest.root
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

/**
 * The More screen: the activity shows its given content's menu; the hide-scores view model from Hilt's map keeps the
 * setting and, for a day, the time it runs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class MoreScreenTest {
    private val controller = Robolectric.buildActivity(MoreActivity::class.java).setup()
    private val more = controller.get()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theMoreScreenShowsItsMenu() {
        frame()
        val texts = nodes(root(more.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.containsAll(listOf("Notifications", "Hide scores")))
    }

    @Test
    fun hidingTheScoresForADayKeepsTheTimeItRunsOut() {
        val model = ViewModelProvider(more)[HideScoresViewModel::class.java]
        model.onEvent(OnHideScoresToggle(true))
        model.onEvent(OnDurationChange(HideScoresDuration.OneDay))
        assertEquals(HideScoresState(true, HideScoresDuration.OneDay), model.getCurrentState())
        val prefs = more.getSharedPreferences(more.packageName + "_preferences", 0)
        assertTrue(prefs.getBoolean("hide_scores_on", false))
        val until = LocalDateTime.parse(prefs.getString("hide_scores_until", null)!!).toInstant(TimeZone.currentSystemDefault())
        assertTrue(until - Clock.System.now() in (1.days - 1.minutes)..1.days)
    }
}
