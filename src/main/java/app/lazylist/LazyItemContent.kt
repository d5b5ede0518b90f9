/*
 * Chooses one lazy-list item's content from an index fixed at construction. Each index maps to a
 * spacer, section divider, staff section or footer, and any index not listed falls through to the
 * footer.
 */
package app.lazylist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.MatchPhase
import app.util2.ListFooter
import app.util2.SectionDivider
import app.util2.StaffSection
import app.util2.showSpacer

internal class LazyItemContent(private val index: Int) {
    @Composable
    fun LazyItemScope.Content() {
        when (index) {
            0, 1, 8, 11, 15 -> showSpacer()
            2, 3, 12 -> Spacer(Modifier.height(16.dp))
            // Dividers get 16 dp padding at the sides and 24 dp above and below.
            4, 5, 6, 7, 13, 14 -> SectionDivider(Modifier.padding(horizontal = 16.dp, vertical = 24.dp))
            9 -> StaffSection(role = MatchPhase.COACHES)
            // Unlike index 9, this passes an explicit Modifier along with the referee role.
            10 -> StaffSection(Modifier, MatchPhase.REFEREE)
            else -> ListFooter()
        }
    }
}
