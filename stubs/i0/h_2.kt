// Stand-in for the obfuscated RoundedCornerShapeKt (androidx.compose.foundation.shape): a = RoundedCornerShape(size.dp).
package i0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object h_2 {
    @JvmStatic fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
