/*
 * Maps one input to one output according to a variant number fixed at construction. Variants 5 and
 * 7 read an id or a timestamp, 8 and 9 copy a LatestFeaturedState with its paging flag set, and 0,
 * 2, 3 and 4 apply semantics. Every other variant returns null.
 */
package app.heroes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.model.Summary2
import app.model.ScheduledItem

class StateMapper(
    private val variant: Int,
) : (Any) -> Any? {
    /**
     * Each instance behaves according to its number alone, as invoke shows: linkSemantics (8) sets
     * paginated loading to true and tabSemantics (9) sets it to false.
     */
    companion object {
        val clearSemantics = StateMapper(0)
        val contentSemantics = StateMapper(1)
        val buttonSemantics = StateMapper(2)
        val imageSemantics = StateMapper(3)
        val textSemantics = StateMapper(4)
        val listSemantics = StateMapper(5)
        val headerSemantics = StateMapper(6)
        val footerSemantics = StateMapper(7)
        val linkSemantics = StateMapper(8)
        val tabSemantics = StateMapper(9)
        val paginationSemantics = StateMapper(10)
    }

    override fun invoke(p1: Any): Any? {
        return when (variant) {
            5 -> (p1 as Summary2).id
            7 -> (p1 as ScheduledItem).timestamp
            8 -> applyPaginationFlag(p1 as LatestFeaturedState)
            9 -> applyPaginationFlag(p1 as LatestFeaturedState)
            // These variants return Unit, so the caller gets Unit rather than a value.
            0, 2, 3, 4 -> applySemantics(p1 as SemanticsPropertyReceiver)
            else -> null
        }
    }

    private fun applySemantics(receiver: SemanticsPropertyReceiver): Unit {
        when (variant) {
            6 -> return b2.u_2.a(receiver)
            else -> return b2.u_2.a(receiver)
        }
    }

    private fun applyPaginationFlag(state: LatestFeaturedState): LatestFeaturedState {
        return state.copy(isPaginatedDataLoading = variant == 8)
    }
}
