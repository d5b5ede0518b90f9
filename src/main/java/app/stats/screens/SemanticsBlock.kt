/*
 * Semantics lambda chosen by a fixed id. It sets no properties on the receiver and only returns
 * Unit or null.
 */
package app.stats.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsBlock(private val id: Int) : Function1<SemanticsPropertyReceiver, Unit?> {
    override fun invoke(receiver: SemanticsPropertyReceiver): Unit? {
        // For example, SEMANTICS_THREE (id 2) returns Unit, while SEMANTICS_ONE (id 0) and
        // SEMANTICS_TWELVE (id 11) return null.
        return when (id) {
            // Empty semantics blocks
            2, 4, 5, 7, 9, 10 -> Unit
            // Remaining ids yield no result
            else -> null
        }
    }

    /**
     * The twelve constants cover ids 0 to 11 in order.
     */
    companion object {
        val SEMANTICS_ONE = SemanticsBlock(0)
        val SEMANTICS_TWO = SemanticsBlock(1)
        val SEMANTICS_THREE = SemanticsBlock(2)
        val SEMANTICS_FOUR = SemanticsBlock(3)
        val SEMANTICS_FIVE = SemanticsBlock(4)
        val SEMANTICS_SIX = SemanticsBlock(5)
        val SEMANTICS_SEVEN = SemanticsBlock(6)
        val SEMANTICS_EIGHT = SemanticsBlock(7)
        val SEMANTICS_NINE = SemanticsBlock(8)
        val SEMANTICS_TEN = SemanticsBlock(9)
        val SEMANTICS_ELEVEN = SemanticsBlock(10)
        val SEMANTICS_TWELVE = SemanticsBlock(11)
    }
}
