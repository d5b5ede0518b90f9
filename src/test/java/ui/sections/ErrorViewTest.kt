package ui.sections

import composetest.frame
import composetest.nodes
import composetest.root
import composetest.texts
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import data.result.StatsError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import t0.compose

/**
 * A list's error path: while its feed has failed, ErrorView says why (offline, timeout, anything else) and its button
 * retries; once the error is gone the refresh box shows the list's content again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorViewTest {

    @Test
    fun errorSaysWhyAndRetriesThenTheContentComesBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val error = mutableStateOf<StatsError?>(StatsError.Offline)
        var retries = 0
        val content = { composer: t0.l_2, _: Int -> composer.compose { BasicText("the list") } }
        activity.setContent {
            val current = error.value
            if (current != null) ComposeSections.ErrorView(current, null, 0L, null, { retries++ }, currentComposer, 0, 14)
            else ComposeSections.NrlSwipeRefresh(false, {}, Modifier, true, content, currentComposer, 0, 0)
        }
        frame()
        fun all() = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        fun texts() = texts(activity.window.decorView)

        assertEquals(listOf("You are offline. Check your connection and try again.", "Try again"), texts())
        all().single { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, retries)

        error.value = StatsError.Timeout
        frame()
        assertEquals("This is taking too long. Please try again.", texts().first())
        error.value = StatsError.Unknown
        frame()
        assertEquals("Something went wrong.", texts().first())

        error.value = null
        frame()
        assertEquals(listOf("the list"), texts())
    }
}
