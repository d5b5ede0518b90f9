// Stand-in for nh.a, an obfuscated facade of Kotlin helpers: the collection and coroutine-context members hand on to kotlin; members of other libraries merged into it (p0, a2, k1, Z ...) are added by the parts that call them.
package nh

import androidx.compose.material.icons.filled.Close

object a {
    /** listOf(element). */
    @JvmStatic
    fun <T> i1(element: T): List<T> = listOf(element)

    /** listOf(element) (a merged copy of [i1]). */
    @JvmStatic
    fun <T> k1(element: T): List<T> = listOf(element)

    /** The list's last index (-1 when empty). */
    @JvmStatic
    fun E0(list: List<*>): Int = list.lastIndex

    /** Icons.Filled.Close (merged in from material-icons): the match-ups screen's close button, the search field's clear icon. */
    @JvmStatic
    fun p0(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.Close
}
