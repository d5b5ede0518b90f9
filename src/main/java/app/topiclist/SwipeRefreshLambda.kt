/*
 * Builds the topic list screen body and its refreshable list, and caseIndex picks the part. Any
 * index other than 0 takes PaddingValues. If state.error is set it shows an ErrorView with a retry
 * action; otherwise it wraps the list in NrlSwipeRefresh, whose content is a new
 * SwipeRefreshLambda with caseIndex 0. Case 0 passes the loading flags, page size and items of
 * state to LazyPagingColumn, with PagingColumnItemsLambda case 0 as the item content. onRefresh is
 * the only handler: every remembered action and every item click is built from it.
 */
package app.topiclist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.actions.ActionLambda
import di.ComposableLambdas
import kotlin.jvm.internal.Lambda
import ui.sections.ComposeSections

/** Swipe refresh content ([caseIndex] 0) and the screen body that hosts it. */
class SwipeRefreshLambda(
    val state: TopicListState,
    val onRefresh: (Any) -> Unit,
    val caseIndex: Int
) : Lambda<Unit>(3), (Any, Composer, Int) -> Unit {
    override fun invoke(p1: Any, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Case 0 ignores p1. It skips when bits 0x51 equal 16 and the composer is
                // skipping; for example, changed 16 skips, while changed 17 masks to 17 and
                // recomposes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The four state values are read on every call that is not skipped, so the column
                // shows state as it is at that composition.
                val isLoading = state.isLoading
                val isPaginatedDataLoading = state.isPaginatedDataLoading
                val pageSize = state.pageSize
                val items = state.items
                val verticalArrangement = Arrangement.spacedBy(8.dp)
                val modifier = androidx.compose.foundation.layout.e_2.c(Modifier, 1.0f)
                val contentPadding = androidx.compose.foundation.layout.a.b(8f, 1)
                val loadingContent = TopicListComposableSingletons.loadingContent
                val errorContent = TopicListComposableSingletons.errorContent
                val itemKey = TopicListLambda.ITEM_KEY
                composer.startReplaceableGroup(1055160792)
                // onLoadMore is rebuilt with code 16 only when onRefresh is a new instance or
                // nothing is remembered yet; otherwise the stored lambda is reused.
                val invalid = composer.changedInstance(onRefresh)
                val remembered = composer.rememberedValue()
                @Suppress("UNCHECKED_CAST")
                val onLoadMore = (
                    if (invalid || remembered === Composer.Empty) {
                        ActionLambda.createRemembered(16, onRefresh, composer)
                    } else {
                        remembered
                    }
                    ) as () -> Unit
                composer.endReplaceableGroup()
                // The trailing item lambda receives onRefresh as its action handler, so item
                // clicks reach the same handler as onLoadMore.
                ComposableLambdas.LazyPagingColumn(
                    pageSize, items, modifier, null, false, isLoading, isPaginatedDataLoading, 0, 0, null,
                    contentPadding, false, verticalArrangement, null, null, loadingContent, errorContent,
                    itemKey, onLoadMore, null, null,
                    ComposableLambdas.composableLambda(composer, -1901437302, PagingColumnItemsLambda(0, onRefresh)),
                    composer, 448, 14352774, 48, 1600408
                )
            }
            else -> {
                val paddingValues = p1 as PaddingValues
                // If the caller gave no bits for the padding argument (mask 0xe), 4 marks it
                // changed and 2 marks it unchanged.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                // Skips when bits 0x5b equal 18; for example, unchanged padding (2) plus the
                // caller's bit 0x10 gives 18.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This group encloses only the error branch. The other branch closes it at once
                // before opening its own groups, so starts and ends stay paired on both paths.
                composer.startReplaceableGroup(123544633)
                val error = state.error
                if (error != null) {
                    composer.startReplaceableGroup(123544697)
                    // Retry uses code 14 and the refresh gesture uses code 15. Each is remembered
                    // in its own group and rebuilt only when onRefresh changes or nothing is
                    // stored.
                    val invalid = composer.changedInstance(onRefresh)
                    val remembered = composer.rememberedValue()
                    @Suppress("UNCHECKED_CAST")
                    val onRetry = (
                        if (invalid || remembered === Composer.Empty) {
                            ActionLambda.createRemembered(14, onRefresh, composer)
                        } else {
                            remembered
                        }
                        ) as () -> Unit
                    composer.endReplaceableGroup()
                    ComposeSections.ErrorView(error, null, 0L, null, onRetry, composer, 0, 14)
                    composer.endReplaceableGroup()
                } else {
                    composer.endReplaceableGroup()
                    // The same isLoading flag drives both the refresh indicator here and the
                    // column's loading state in case 0.
                    val isRefreshing = state.isLoading
                    composer.startReplaceableGroup(123544862)
                    val invalid = composer.changedInstance(onRefresh)
                    val remembered = composer.rememberedValue()
                    @Suppress("UNCHECKED_CAST")
                    val onRefreshAction = (
                        if (invalid || remembered === Composer.Empty) {
                            ActionLambda.createRemembered(15, onRefresh, composer)
                        } else {
                            remembered
                        }
                        ) as () -> Unit
                    composer.endReplaceableGroup()
                    val modifier = androidx.compose.foundation.layout.e_2.c(Modifier, 1.0f).padding(paddingValues)
                    val backgroundColor: Long
                    // The colour comes from a() or k() on the consumed b0_2 value, depending on
                    // a.m(composer), and each branch has its own group key.
                    if (androidx.compose.foundation.a.m(composer)) {
                        composer.startReplaceableGroup(123545134)
                        backgroundColor = (composer.consume(androidx.compose.material3.d0_2.a_3)
                            as androidx.compose.material3.b0_2).a()
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(123545203)
                        backgroundColor = (composer.consume(androidx.compose.material3.d0_2.a_3)
                            as androidx.compose.material3.b0_2).k()
                        composer.endReplaceableGroup()
                    }
                    ComposeSections.NrlSwipeRefresh(
                        isRefreshing,
                        onRefreshAction,
                        androidx.compose.foundation.a.e(modifier, backgroundColor, RectangleShape),
                        false,
                        ComposableLambdas.composableLambda(composer, -24347688, SwipeRefreshLambda(state, onRefresh, 0)),
                        composer,
                        24576,
                        8
                    )
                }
            }
        }
    }
}
