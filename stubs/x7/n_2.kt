// Stand-in for x7.n_2, the obfuscated holder of material-icons' Filled.KeyboardArrowLeft (its lazily built ImageVector, c).
package x7

import androidx.compose.ui.graphics.vector.ImageVector

object n_2 {
    @JvmField var c: ImageVector? = null
}
