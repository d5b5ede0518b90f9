/*
 * Captures a modifier and an index so that AppUtils.showLabel can run later as composable content
 * with exactly those values.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util2.AppUtils

class ItemCompositionWrapper(
    private val modifier: Modifier,
    private val index: Int,
    private val changed: Int,
    private val flags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppUtils.showLabel(modifier, index)
    }
}
