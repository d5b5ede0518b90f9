// Stand-in for nh.a, an obfuscated facade of Kotlin helpers: members of other libraries merged into it (p0, a2, Z ...) are added by the parts that call them.
package nh

import androidx.compose.material.icons.filled.Close

object a {
    /** Icons.Filled.Close (merged in from material-icons): the match-ups screen's close button, the search field's clear icon. */
    @JvmStatic
    fun p0(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.Close
}
