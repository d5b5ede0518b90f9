// Stand-in for the obfuscated BoxKt (androidx.compose.foundation.layout): c = rememberBoxMeasurePolicy.
package b0

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import t0.ComposeInternals
import t0.l_2

object v_2 {
    @JvmStatic
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: l_2): MeasurePolicy =
        ComposeInternals.boxMeasurePolicy(alignment, propagateMinConstraints, composer.real)
}
