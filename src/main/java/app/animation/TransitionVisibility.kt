/*
 * Zero-argument function with two modes chosen by index. Index 0 reports whether the transition is
 * or will be Visible; any other index returns the longest duration among its animations and child
 * transitions.
 */
package app.animation

import app.article.compose.TransitionState
import kotlin.jvm.internal.Lambda

class TransitionVisibility(val state: TransitionState, val index: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                val current = state.currentState()
                val visible = ClearStateContinuation.Visible
                // True when either the current or the target state is Visible, so it stays true
                // while moving toward Visible or away from it.
                return current == visible || state.targetState.value == visible
            }
            else -> {
                // Longest duration among the own animations and the child transitions.
                var longest = 0L
                // For example, animations of 300 and 150 and a child total of 400 give 400; with
                // no entries the result stays 0.
                for (entry in state.animations) {
                    longest = Math.max(longest, entry.animation().duration)
                }
                for (child in state.transitions) {
                    longest = Math.max(longest, (child.totalDuration.value as Number).toLong())
                }
                return longest
            }
        }
    }
}
