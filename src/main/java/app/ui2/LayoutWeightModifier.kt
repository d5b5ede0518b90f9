/*
 * Modifier extension that gives the element a weight of 1 with fill enabled, so the element takes
 * its weighted share of the remaining space in a Row or Column.
 */
package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LayoutWeightModifier(
    private val variant: Int
) : @Composable Modifier.() -> Modifier {
    @Composable
    override fun invoke(p0: Modifier): Modifier {
        var weight = 1f
        if (!(weight > 0f)) {
            val s = "invalid weight $weight; must be greater than zero"
            throw IllegalArgumentException(s)
        }
        return p0.then(LayoutWeightElement(weight, fill = true))
    }
}
