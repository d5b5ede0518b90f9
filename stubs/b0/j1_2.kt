// Stand-in for the obfuscated RowKt (androidx.compose.foundation.layout): a = rowMeasurePolicy.
package b0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import t0.ComposeInternals
import t0.l_2

object j1_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: l_2): MeasurePolicy =
        ComposeInternals.rowMeasurePolicy(arrangement, alignment, composer.real)
}
