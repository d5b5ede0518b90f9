/*
 * Function object whose result depends on index: 0 creates a fresh mutable state holding true, and
 * any other index returns LeaderboardStatsCategoryMapper itself.
 */
package ui.videoplayer

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class StateProvider(
    val index: Int,
) : Function0<Any?> {
    companion object {
        val trueState = StateProvider(
            index = 0
        )

        val emptyState = StateProvider(
            index = 1
        )
    }

    override fun invoke(): Any? = when (index) {
        0 -> mutableStateOf(true, structuralEqualityPolicy())
        else -> LeaderboardStatsCategoryMapper
    }
}
