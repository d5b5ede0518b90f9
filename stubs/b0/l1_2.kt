// Stand-in for the obfuscated RowScopeInstance (androidx.compose.foundation.layout, internal in the library): a is the
// instance that compiled Row contents receive, c = Modifier.weight(weight, fill), handing on to the real instance.
package b0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import t0.ComposeInternals

class l1_2 private constructor() : RowScope by ComposeInternals.ROW_SCOPE {
    fun c(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(ComposeInternals.ROW_SCOPE) { modifier.weight(weight, fill) }

    companion object {
        @JvmField val a = l1_2()
    }
}
