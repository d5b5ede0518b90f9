package ui

import composetest.frame
import composetest.nodes
import composetest.root
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.actions.HideScoresDuration
import app.actions.HideScoresState
import app.actions.OnDurationChange
import app.actions.OnHideScoresToggle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The hide-scores screen (ScreenParts.HideScoresScreen, as its restart lambda calls it) composed in an activity with
 * its state: the switch shows whether scores are hidden and a tap on it sends OnHideScoresToggle; the duration rows
 * are there only while scores are hidden, the state's duration selected, and a tap on a row sends OnDurationChange.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HideScoresScreenTest {

    @Test
    fun switchAndDurationRowsFollowTheStateAndSendTheirEvents() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = mutableStateOf(HideScoresState(false, HideScoresDuration.Forever))
        val events = mutableListOf<Any?>()
        activity.setContent { ScreenParts.HideScoresScreen(state.value, { events += it }, currentComposer, 0) }
        frame()
        val owner = root(activity.window.decorView)!!.semanticsOwner
        fun all() = nodes(owner.rootSemanticsNode)
        fun switch() = all().single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        fun rows() = all().filter { it.config.getOrNull(SemanticsProperties.Selected) != null }
        fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

        assertEquals(ToggleableState.Off, switch().config[SemanticsProperties.ToggleableState])
        assertEquals("no duration rows while scores show", 0, rows().size)
        switch().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<Any?>(OnHideScoresToggle(true)), events)

        state.value = HideScoresState(true, HideScoresDuration.OneWeek)
        frame()
        assertEquals(ToggleableState.On, switch().config[SemanticsProperties.ToggleableState])
        assertEquals(listOf("For a day", "For a week", "Until I turn it off"), rows().map(::text))
        assertEquals(listOf(false, true, false), rows().map { it.config[SemanticsProperties.Selected] })
        rows()[0].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(OnDurationChange(HideScoresDuration.OneDay), events.last())
    }
}
