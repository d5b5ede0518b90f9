// Stand-in for the obfuscated ColumnKt (androidx.compose.foundation.layout): a = columnMeasurePolicy.
package b0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import t0.ComposeInternals
import t0.l_2

object b0_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: l_2): MeasurePolicy =
        ComposeInternals.columnMeasurePolicy(arrangement, alignment, composer.real)
}
