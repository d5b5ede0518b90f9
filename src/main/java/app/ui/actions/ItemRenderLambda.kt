/*
 * Draws one row of a lazy matches list. Each instance pairs a list entry with a case number, and
 * render picks the composable for it: a match card, a section header, a draw banner or an info
 * card. Every branch first checks the Compose changed bits. When the composer is skipping, the
 * branch jumps to the end of the group instead of drawing. invoke is the Function3 entry point and
 * forwards straight to render.
 */
package app.ui.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.DrawBanner
import app.ui.components.InfoCard
import app.ui.components.MatchCard
import app.ui.components.SectionHeader

/**
 * Renders one entry of the matches list; [caseId] selects which kind of [item] is drawn.
 */
class ItemRenderLambda(val item: MatchesListItem, val caseId: Int) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * The caseId must match the subtype of item. Case 0 needs MatchesMatchItem, 1 needs
     * MatchesHeaderItem, 2 needs MatchesDrawItem, and any other value needs MatchesInfoItem. Any
     * other pairing makes the cast throw ClassCastException.
     */
    fun render(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (caseId) {
            0 -> {
                // Skipping is only possible when changed masked with 0x51 equals 16. For example,
                // 0x10 masks to 16, so a skipping composer ends the group without drawing. A value
                // such as 0x11 masks to 0x11, so the card is always drawn.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                MatchCard((item as MatchesMatchItem).match, composer, 8)
            }
            1 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val title = (item as MatchesHeaderItem).title
                SectionHeader(48, 0, composer, Modifier.padding(vertical = 8.dp), title)
            }
            2 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val drawItem = item as MatchesDrawItem
                DrawBanner("draw", drawItem.label, null, null, null, null, null, drawItem.action, null, null, composer, 6, 892)
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Any caseId other than 0, 1 or 2, including negative values, reaches this branch.
                InfoCard(0, composer, (item as MatchesInfoItem).content)
            }
        }
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        render(scope, composer, changed)
    }
}
