/*
 * Renders one lazy-list row for an ArticleSummary, and kind chooses the layout. Kind 0 draws a
 * Table through TableView. Kind 1 draws an InformationSummary section whose click goes through
 * ArticleActionCallback kind 0. Any other kind wraps the item content in a SectionCard. Every
 * branch first checks whether the composer may skip the row, and clicks from each layout reach
 * onClick.
 */
package app.article.screen

import androidx.compose.foundation.lazy.LazyItemScope
import app.article.compose.ComposeSections
import app.article.ui.Composer
import app.article.ui.ComposerEmpty
import app.callbacks.ForwardingLambda
import app.items.ItemContentLambda
import app.model.ArticleSummary
import app.model.InformationSummary
import app.model.Table
import app.ui.ComposeUtils
import app.ui3.ResultKt
import kotlin.jvm.internal.Lambda

class ArticleLazyItem(
    private val kind: Int,
    private val item: ArticleSummary,
    private val onClick: (Any?) -> Unit,
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                if (flags and 0x51 == 16 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Throws ClassCastException if kind 0 is paired with an item that is not a Table.
                val table = item as Table
                composer.startReplaceableGroup(-638177237)
                // The ForwardingLambda is kept in the composer's remembered slot. It is rebuilt
                // only when onClick is a different instance or nothing has been remembered yet, so
                // TableView receives the same callback object across recompositions.
                val changed = composer.changedInstance(this.onClick)
                var handler = composer.rememberedValue()
                if (changed || handler == ComposerEmpty.Empty) {
                    handler = ForwardingLambda(16, onClick)
                    composer.updateRememberedValue(handler)
                }
                val callback = handler as (String) -> Unit
                composer.endReplaceableGroup()
                ResultKt.TableView(table.markup, callback, composer, 0)
            }
            1 -> {
                if (flags and 0x51 == 16 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val summary = item as InformationSummary
                ComposeSections.InformationSummarySection(summary, ArticleActionCallback(0, item, onClick), composer, 8)
            }
            else -> {
                if (flags and 0x51 == 16 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                    return
                }
                ComposeSections.SectionCard(
                    false,
                    ComposeUtils.composableLambda(composer, -1253570246, ItemContentLambda(12, item, onClick)),
                    composer, 48, 1,
                )
            }
        }
    }
}
