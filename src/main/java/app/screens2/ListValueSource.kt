/*
 * Zero-argument source that picks by mode: the list's size, its first element's hash, the list
 * itself, or MatchEntitySliceStrategy for modes 5 to 7.
 */
package app.screens2

import di.e_2
import di.x_2

class ListValueSource(private val sections: List<Any?>, private val mode: Int) : () -> Any? {
    /**
     * Needs a non-empty list whose first element is an x_2; an empty list throws here.
     */
    fun MatchEntitySliceStrategy(): e_2? = (sections[0] as x_2).c()

    override fun invoke(): Any? = when (mode) {
        0 -> sections.size
        1 -> sections.firstOrNull()?.hashCode()
        2 -> sections
        3 -> sections
        4 -> sections
        5 -> MatchEntitySliceStrategy()
        6 -> MatchEntitySliceStrategy()
        7 -> MatchEntitySliceStrategy()
        else -> sections
    }
}
