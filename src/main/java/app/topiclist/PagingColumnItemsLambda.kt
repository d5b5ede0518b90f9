/*
 * Renders one item of a lazy paging column, and caseIndex sets which item type is expected. Case 0
 * first checks whether the item changed and may skip. It then branches on the item's runtime type
 * to a content card, a home section row or a schedule row, each inside its own replaceable group.
 * Any other index casts the item to ScheduledItem (case 1) or Video2 (otherwise) and draws a
 * ContentCard whose click lambda is built from onAction and the item.
 */
package app.topiclist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.common.ItemClickLambda
import app.heroes.DispatchLambda
import app.heroes.NavigationLambda
import app.model.ScheduledItem
import app.model.Video2
import kotlin.jvm.internal.Lambda
import ui.home.HomeSections
import ui.sections.ComposeSections

/** Item content of the paging columns; [caseIndex] selects which list is rendered. */
class PagingColumnItemsLambda(
    val caseIndex: Int,
    val onAction: (Any) -> Unit
) : Lambda<Unit>(4), (LazyItemScope, Any, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, item: Any, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                var dirty = changed
                // When the caller left the item's bits 0x70 unset, they are filled from
                // composer.changed(item): 32 if the item changed, 16 if it did not.
                if ((dirty and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(item)) 32 else 16)
                }
                // Skips only when the masked bits equal 144 (0x80 plus 0x10) and the composer is
                // skipping. For example, dirty 16 alone masks to 16 and recomposes, while dirty
                // 0x90 with skipping true jumps to the group end.
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                when (item) {
                    is ContentItem -> {
                        composer.startReplaceableGroup(451191900)
                        composer.startReplaceableGroup(451191927)
                        // The click lambda is remembered per item and action handler
                        val invalid = ((dirty and 0x70) == 32) or composer.changedInstance(onAction)
                        var onClick = composer.rememberedValue()
                        // The click lambda is rebuilt when the item was reported changed (bits
                        // 0x70 equal 32), when onAction is a new instance, or when nothing is
                        // stored yet.
                        if (invalid || onClick === Composer.Empty) {
                            onClick = DispatchLambda(2, onAction, item)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onItemPressed = onClick as () -> Unit
                        composer.endReplaceableGroup()
                        ComposeSections.ContentCard(item.content, onItemPressed, composer, 8)
                        composer.endReplaceableGroup()
                    }
                    is ThumbnailLoadRequest -> {
                        composer.startReplaceableGroup(451192034)
                        HomeSections.HomeSectionRow(
                            "home", item.content, null, null, null, null, null, null, null, null,
                            composer, 6, 1020
                        )
                        composer.endReplaceableGroup()
                    }
                    is ScheduleListItem -> {
                        composer.startReplaceableGroup(451192206)
                        HomeSections.HomeScheduleRow(
                            "home", item.content, null, null, null, null, null, null, null,
                            composer, 6, 508
                        )
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        // Unknown item types still open and close a group, so starts and ends stay
                        // paired and nothing is drawn.
                        composer.startReplaceableGroup(451192349)
                        composer.endReplaceableGroup()
                    }
                }
            }
            1 -> {
                // These branches do no change check and no remembering, so a new click lambda is
                // made on every call. An item of the wrong type makes the cast throw
                // ClassCastException.
                val scheduledItem = item as ScheduledItem
                ComposeSections.ContentCard(
                    scheduledItem,
                    ItemClickLambda(onAction, scheduledItem, 8),
                    composer,
                    8
                )
            }
            else -> {
                val video = item as Video2
                ComposeSections.ContentCard(
                    video,
                    NavigationLambda(onAction, video, 2),
                    composer,
                    8
                )
            }
        }
    }
}
