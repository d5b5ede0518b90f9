/*
 * Acts as a semantics block: each invoke passes the receiver and the team's label() to b2.u_2.c,
 * with kind only selecting among branches.
 */
package app.garremex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.model.TeamOption

/**
 * Clears the semantics of a node and sets the team's label as its content description.
 */
class ClearSemanticsSetter(private val team: TeamOption, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // All four branches make the identical call, so every kind value yields the same effect.
        when (kind) {
            0 -> {
                when (kind) {
                    0 -> b2.u_2.c(receiver, team.label())
                    else -> b2.u_2.c(receiver, team.label())
                }
            }
            else -> {
                when (kind) {
                    0 -> b2.u_2.c(receiver, team.label())
                    else -> b2.u_2.c(receiver, team.label())
                }
            }
        }
    }
}
