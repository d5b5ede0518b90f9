package composetest

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Lets the main looper's clock move on by a frame, so that composition and layout run. */
fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/**
 * Runs the screen for [millis] as a device would: frames come only as the looper's clock moves on (by default Robolectric
 * moves its clock on for each frame asked for, so an animation ends at once in wall time), and the looper's clock and the
 * wall clock move together, for the view models' 300 ms rule; [eachFrame] runs after each frame.
 */
fun runAtDevicePace(millis: Long, eachFrame: () -> Unit = {}) {
    ShadowChoreographer.setPaused(true)
    try {
        repeat((millis / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            eachFrame()
            Thread.sleep(16)
        }
    } finally {
        ShadowChoreographer.setPaused(false)
    }
}

/** Runs the main looper until [done] holds (5 s at most), for what background loads hand back to it. */
fun idleUntil(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}

/** The Compose root under [view], whose semantics tree the tests read. */
fun root(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
    else -> null
}

/** [node] and every node below it. */
fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

/**
 * The texts shown under [view]'s Compose root, laid out first: Robolectric draws no window, so what a load brings after
 * the last layout (or a pager's pages, placed at layout) is placed only when a layout is asked for.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun texts(view: View): List<String> = nodes(root(view)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
    .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
