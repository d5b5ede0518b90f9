// Stand-in for the obfuscated RectangleShapeKt (androidx.compose.ui.graphics): a is RectangleShape.
package j1

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object l0_2 {
    @JvmField val a: Shape = RectangleShape
}
