/*
 * Wraps one scheduled item and a numeric kind as a no-argument callback. When run, it wraps the
 * item in the action type the kind selects and hands it to the stored action function.
 */
package app.article.screen

import app.heroes.OpenContent
import app.heroes.OpenContent2
import app.peltavio.OpenPeltaVio
import app.model.ScheduledItem
import videos.featured.OpenVideo

class ActionDispatcher(
    val action: (Any?) -> Any?,
    val summary: ScheduledItem,
    val kind: Int,
) : () -> Unit {
    fun dispatch() {
        // Kind 1 passes the item unwrapped. Any kind outside 0 to 7, including negatives, falls
        // through to OpenVideo.
        when (kind) {
            0 -> action(ScheduledItemAction(summary))
            1 -> action(summary)
            2, 3, 4 -> action(OpenContent2(summary))
            5, 6 -> action(OpenContent(summary))
            7 -> action(OpenPeltaVio(summary))
            else -> action(OpenVideo(summary))
        }
    }

    override fun invoke() = dispatch()
}
