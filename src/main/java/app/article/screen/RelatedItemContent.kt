/*
 * Renders one related-content row, and kind chooses the layout. Kind 0 shows a PollSection for a
 * Poll, paired with the matching ItemHolder from state.items. Kind 1 shows EmbedView for an Embed
 * using state.embedState. Any other kind shows a VideoSection; the secondary constructor uses kind
 * 2. Every branch first checks whether the composer may skip, then casts item to the branch's
 * type, so a mismatched item throws ClassCastException.
 */
package app.article.screen

import androidx.compose.foundation.lazy.LazyItemScope
import app.layout.ButtonContent
import app.article.compose.ComposeSections
import app.article.ui.Composer
import app.article.ui.ComposerEmpty
import app.callbacks.ForwardingLambda
import app.model.ArticleSummary
import app.model.Embed
import app.model.Poll
import app.model.Video
import app.ui3.ResultKt
import kotlin.jvm.internal.Lambda

class RelatedItemContent(
    private val state: ArticleSummaryPlaceholder,
    private val item: ArticleSummary,
    private val onSelect: (Any?) -> Unit,
    private val kind: Int,
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    constructor(item: ArticleSummary, state: ArticleSummaryPlaceholder, onSelect: (Any?) -> Unit) :
        this(state, item, onSelect, 2)

    override fun invoke(p1: LazyItemScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                if (flags and 0x51 == 16 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Finds the first holder whose poll id equals the item's id, and PollSection
                // receives null when none matches. Every entry in items is cast to ItemHolder.
                val matched = state.items.firstOrNull {
                    (it as ItemHolder).poll.id == (item as Poll).id
                }
                ComposeSections.PollSection(
                    null,
                    matched as ItemHolder?,
                    ButtonContent(26, onSelect, item),
                    ArticleActionCallback(1, item, onSelect),
                    composer, 64, 1,
                )
            }
            1 -> {
                if (flags and 0x51 == 16 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                    return
                }
                ResultKt.EmbedView(state.embedState, item as Embed, onSelect, composer, 72)
            }
            else -> {
                if (flags and 0x51 == 16 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val video = item as Video
                val selected = state.selectedVideo
                // A video is inactive unless it is the selected one. For example, a null
                // selectedVideo makes every video inactive.
                val inactive = !(selected != null && video.id == selected.id)
                composer.startReplaceableGroup(-638177489)
                val changed = composer.changedInstance(onSelect)
                var handler = composer.rememberedValue()
                // The ForwardingLambda is rebuilt only when onSelect changes or the slot is empty,
                // so VideoSection keeps one callback instance across recompositions.
                if (changed || handler == ComposerEmpty.Empty) {
                    handler = ForwardingLambda(19, onSelect)
                    composer.updateRememberedValue(handler)
                }
                val callback = handler as (String) -> Unit
                composer.endReplaceableGroup()
                ComposeSections.VideoSection(video, inactive, callback, composer, 8)
            }
        }
    }
}
