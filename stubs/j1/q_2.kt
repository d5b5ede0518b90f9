// Stand-in for j1.q_2, the obfuscated helpers of androidx.compose.ui.graphics.Color over its packed Long value: c compares two colours, i prints one (both handing on to Color); h is the field read before hashing; b is Color.Black.
package j1

import androidx.compose.ui.graphics.Color

object q_2 {
    @JvmField
    val h: Int = 0

    val b: Color = Color.Black

    @JvmStatic
    fun c(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    @JvmStatic
    fun i(value: Long): String = Color(value.toULong()).toString()
}
