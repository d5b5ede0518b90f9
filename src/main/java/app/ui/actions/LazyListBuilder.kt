/*
 * Fills a lazy list scope or maps indices to values, depending on kind. Kinds 0, 4, 6, 8, 10 and
 * 12 emit list contents; all but kind 0 also create a second LazyListBuilder over the same list,
 * whose kind makes it an index-to-value mapper passed as the content type. Any other kind takes an
 * index and applies content to that item.
 */
package app.ui.actions

import lazy.items.a0_2
import lazy.items.j_2
import di.i0_2
import app.model.GroupedItem
import app.model.RowEntry
import kotlin.jvm.internal.Lambda
import lh.t_2
import app.stats.screens.EntryListFooter
import app.stats.screens.ItemListFooter
import app.stats.screens.SemanticsBlock
import app.article.screen.IndexedItemContent
import videos.featured.RowContentTypes
import app.layout.ElementItemContent

/**
 * Lazy list contents and item content-type mappers, selected by [kind].
 */
class LazyListBuilder : Lambda<Any?>, (Any?) -> Any? {
    /**
     * Picks both the dispatch in invoke(p1) and the branch taken inside invoke(scope).
     */
    val kind: Int
    val items: List<Any?>
    val content: (Any?) -> Any?

    constructor(items: List<Any?>, content: (Any?) -> Any?, kind: Int) : super(1) {
        this.kind = kind
        this.items = items
        this.content = content
    }

    /**
     * Same fields with content first; the mappers built inside invoke(scope) use this order,
     * passing a content-type source as content.
     */
    constructor(content: (Any?) -> Any?, items: List<Any?>, kind: Int) : super(1) {
        this.kind = kind
        this.content = content
        this.items = items
    }

    /**
     * Kind 12, and any kind without its own branch, falls to the RowEntry branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(scope: a0_2) {
        when (kind) {
            // Emits a leading entry, one entry per item of the five matched types with its id
            // passed first, then a trailing entry; items of any other type are skipped, since the
            // when has no else.
            0 -> {
                a0_2.c(scope, Competition.leadingItem)

                (items as List<ClearStateContinuation>).forEach { item ->
                    when (item) {
                        is ElementDtoCompanion -> {
                            val title = item.id
                            (scope as j_2).i1(title, item, i0_2.O0(-1337276701, ElementItemContent(20, item, content), true))
                        }
                        is HandleSignupContinuation -> {
                            val title = item.id
                            (scope as j_2).i1(title, item, i0_2.O0(-1065943846, EntryItemContent(item, 0), true))
                        }
                        is ButtonItem -> {
                            // Only ButtonItem uses k1 instead of i1; the other entry types differ
                            // just in the number given to EntryItemContent.
                            val title = item.id
                            (scope as j_2).k1(title, item, i0_2.O0(-1582647176, EntryItemContent(item, 1), true))
                        }
                        is ClearSessionContinuation -> {
                            val title = item.id
                            (scope as j_2).i1(title, item, i0_2.O0(1466197724, EntryItemContent(item, 2), true))
                        }
                        is FooterItem -> {
                            val title = item.id
                            (scope as j_2).i1(title, item, i0_2.O0(-1562698787, EntryItemContent(item, 3), true))
                        }
                    }
                }

                a0_2.c(scope, Competition.trailingItem)
            }
            4 -> {
                // Every element must be a GroupedItem or the cast throws; groupBy keeps groups in
                // first-seen order, so equal values scattered through items end up adjacent.
                val grouped = items.groupBy { (it as GroupedItem).value }
                val flatItems = ArrayList<Pair<GroupedItem, Int>>()

                // Every item is paired with the 1-based position at which its group starts
                var groupStart = 1
                for ((_, groupItems) in grouped) {
                    var next = groupStart
                    val numbered = groupItems.map { item ->
                        next++
                        Pair(item as GroupedItem, groupStart)
                    }
                    flatItems.addAll(numbered)
                    // With values a, a, b, c the a items get 1, b gets 3 and c gets 4.
                    groupStart = next
                }

                val flatList = t_2.G2(flatItems, 1)
                val size = flatList.size
                // The mapper wraps the same flatList as the item content, so index i refers to the
                // same pair in both.
                val contentType = LazyListBuilder(SemanticsBlock.FOUR, flatList, 3)
                val itemContent = i0_2.O0(-632812321, IndexedItemContent(flatList, content, 6), true)
                (scope as j_2).j1(size, null, contentType, itemContent)
            }
            6 -> {
                val size = items.size
                val contentType = LazyListBuilder(SemanticsBlock.SEVEN, items, 5)
                val itemContent = i0_2.O0(-632812321, IndexedItemContent(items, content, 7), true)
                (scope as j_2).j1(size, null, contentType, itemContent)

                // The footer is emitted after the items, so it follows the last one.
                a0_2.c(scope, ItemListFooter.content)
            }
            8 -> {
                // Same grouping and numbering as kind 4; only the content-type source and the
                // kinds passed on differ.
                val grouped = items.groupBy { (it as GroupedItem).value }
                val flatItems = ArrayList<Pair<GroupedItem, Int>>()

                // Every item is paired with the 1-based position at which its group starts
                var groupStart = 1
                for ((_, groupItems) in grouped) {
                    var next = groupStart
                    val numbered = groupItems.map { item ->
                        next++
                        Pair(item as GroupedItem, groupStart)
                    }
                    flatItems.addAll(numbered)
                    groupStart = next
                }

                val flatList = t_2.G2(flatItems, 1)
                val size = flatList.size
                val contentType = LazyListBuilder(SemanticsBlock.NINE, flatList, 7)
                val itemContent = i0_2.O0(-632812321, IndexedItemContent(flatList, content, 8), true)
                (scope as j_2).j1(size, null, contentType, itemContent)
            }
            10 -> {
                val size = items.size
                val contentType = LazyListBuilder(SemanticsBlock.TWELVE, items, 9)
                val itemContent = i0_2.O0(-632812321, IndexedItemContent(items, content, 9), true)
                (scope as j_2).j1(size, null, contentType, itemContent)

                a0_2.c(scope, EntryListFooter.content)
            }
            else -> {
                // Non-RowEntry elements are dropped first, and the count and the mapper both use
                // rowItems, so indices stay aligned with the filtered list.
                val rowItems = items.filterIsInstance<RowEntry>()
                val size = rowItems.size
                val contentType = LazyListBuilder(RowContentTypes.ITEM, rowItems, 11)
                val itemContent = i0_2.O0(-632812321, IndexedItemContent(rowItems, content, 10), true)
                (scope as j_2).j1(size, null, contentType, itemContent)
            }
        }
    }

    /**
     * Builder kinds expect the scope and return Unit; any other kind expects a Number index, and
     * anything else makes the cast throw.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0, 4, 6, 8, 10, 12 -> {
                invoke(p1 as a0_2)
                Unit
            }
            else -> invoke((p1 as Number).toInt())
        }
    }

    /**
     * index must be in 0 until items.size or the lookup throws.
     */
    fun invoke(index: Int): Any? = content(items[index])
}
