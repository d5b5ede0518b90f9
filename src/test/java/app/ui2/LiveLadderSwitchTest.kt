package app.ui2

import composetest.frame
import composetest.nodes
import composetest.root
import composetest.texts
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live ladder switch (ToggleOptionsContent, a restart lambda of AppUtils.ShowLiveLadderTutorial) composed in an
 * activity with its checked flag held in a state: the switch shows the state, and a click on it runs the toggle
 * callback, which flips the state and recomposes the switch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveLadderSwitchTest {

    @Test
    fun switchFollowsItsStateAndAClickToggles() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val checked = mutableStateOf(false)
        val toggle = object : kotlin.jvm.functions.Function0<Unit> {
            override fun invoke() { checked.value = !checked.value }
        }
        activity.setContent {
            ToggleOptionsContent(checked.value, 2, 1, 8, toggle, 0, 0).invoke(currentComposer, 0)
        }
        frame()
        val owner = root(activity.window.decorView)!!.semanticsOwner
        fun switch() = nodes(owner.unmergedRootSemanticsNode).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        val texts = texts(activity.window.decorView)
        assertTrue("the label is laid out: $texts", "Live ladder" in texts)
        assertEquals(ToggleableState.Off, switch().config[SemanticsProperties.ToggleableState])

        switch().config[SemanticsActions.OnClick].action!!.invoke()
        frame()
        assertEquals("a click runs the callback", true, checked.value)
        assertEquals(ToggleableState.On, switch().config[SemanticsProperties.ToggleableState])

        checked.value = false
        frame()
        assertEquals("the state drives the switch", ToggleableState.Off, switch().config[SemanticsProperties.ToggleableState])
    }
}
