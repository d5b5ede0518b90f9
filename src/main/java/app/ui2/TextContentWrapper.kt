/*
 * Captures a modifier, an index and a duration so that ComposeSections.TimedText can be composed
 * later with those three values.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sections.ComposeSections

class TextContentWrapper(
    private val modifier: Modifier,
    private val index: Int,
    private val duration: Long,
    private val flags: Int,
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposeSections.TimedText(modifier, index, duration)
    }
}
