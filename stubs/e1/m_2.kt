// Stand-in for the obfuscated Modifier (androidx.compose.ui.Modifier): m_2.c is the empty Modifier (Modifier.Companion).
package e1

import androidx.compose.ui.Modifier

object m_2 {
    @JvmField val c: Modifier = Modifier
}
