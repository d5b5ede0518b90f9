// Stand-in for the obfuscated TextAlign (androidx.compose.ui.text.style.TextAlign) as the code boxes it: k_2(n).
package o2

import androidx.compose.ui.text.style.TextAlign

class k_2(@JvmField val value: Int) {
    fun real(): TextAlign = when (value) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        6 -> TextAlign.End
        else -> TextAlign.Unspecified
    }
}
