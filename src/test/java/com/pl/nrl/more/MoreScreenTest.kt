package com.pl.nrl.more

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pl.nrl.NrlApplication
import composetest.frame
import composetest.nodes
import composetest.root
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.After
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
 * The More screen: its menu opens the hide-scores screen, and an nrl://hide_scores link opens it straight away; hiding the
 * scores for a day keeps the setting and the time it runs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class MoreScreenTest {
    private var controller: org.robolectric.android.controller.ActivityController<MoreActivity>? = null

    private fun open(link: String?): MoreActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), MoreActivity::class.java)
        if (link != null) intent.data = Uri.parse(link)
        controller = Robolectric.buildActivity(MoreActivity::class.java, intent).setup()
        frame()
        return controller!!.get()
    }

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        frame()
    }

    private fun MoreActivity.all() = nodes(root(window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    private fun MoreActivity.texts() = all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    private fun MoreActivity.tap(text: String) {
        nodes(root(window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the graph's cross-fade
        frame()
    }

    @Test
    fun theMenuOpensTheHideScoresScreen() {
        val more = open(null)
        assertTrue(more.texts().containsAll(listOf("Notifications", "Hide scores")))
        more.tap("Hide scores")
        assertTrue("For a day" !in more.texts()) // the durations show only while the scores are hidden
        more.tap("Hide scores")
        assertTrue(more.texts().containsAll(listOf("For a day", "For a week", "Until I turn it off")))
    }

    @Test
    fun aHideScoresLinkOpensItAndADayKeepsTheTimeItRunsOut() {
        val more = open("nrl://hide_scores")
        more.tap("Hide scores")
        more.tap("For a day")
        val prefs = more.getSharedPreferences(more.packageName + "_preferences", 0)
        assertTrue(prefs.getBoolean("hide_scores_on", false))
        val until = LocalDateTime.parse(prefs.getString("hide_scores_until", null)!!).toInstant(TimeZone.currentSystemDefault())
        assertTrue(until - Clock.System.now() in (1.days - 1.minutes)..1.days)
    }
}

