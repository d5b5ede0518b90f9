package app.compose

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import app.compose.lambdas.TopBarContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import composetest.frame

/**
 * The top bar's logo slot (a compiled-form composable, run through the Compose runtime stand-ins) composed in a
 * real Row of an activity, the slot id held in a state: ids 1 and 2 draw the 24 dp logo with 12 dp after it,
 * 0 and 3 draw nothing, and a change of the state recomposes the slot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopBarContentTest {

    @Test
    fun logoSlotFollowsTheStateOfItsId() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val density = activity.resources.displayMetrics.density
        val id = mutableIntStateOf(1)
        var size = IntSize(-1, -1)
        activity.setContent {
            Row(Modifier.onGloballyPositioned { size = it.size }) {
                TopBarContent(id.intValue).invoke(this, t0.l_2.of(currentComposer), 0)
            }
        }
        frame()
        val logo = IntSize(Math.round(36 * density), Math.round(24 * density))
        assertEquals("id 1: logo and its end padding", logo, size)

        id.intValue = 0
        frame()
        assertEquals("id 0 draws nothing", IntSize(0, 0), size)

        id.intValue = 2
        frame()
        assertEquals("id 2 draws the same logo as 1", logo, size)

        id.intValue = 3
        frame()
        assertEquals("id 3 draws nothing", IntSize(0, 0), size)
    }
}
