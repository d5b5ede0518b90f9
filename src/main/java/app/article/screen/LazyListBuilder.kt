/*
 * One class plays two roles chosen by kind. For kinds 18, 22 and 27 it fills the scope object it
 * receives with one entry per element of items. For every other kind it maps an index to
 * content(items[index]). The populate branches build instances of that second role as key and
 * content-type providers. They also wrap the per-item content in a composable lambda, so both
 * roles share the same items list.
 */
package app.article.screen

import app.heroes.StateMapper
import app.garremex.SemanticsSetter
import app.topiclist.TopicListLambdas
import di.ComposableLambdas

class LazyListBuilder(
    val items: List<*>,
    val content: (Any?) -> Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Lets callers pass content before items; both orders produce identical instances.
     */
    constructor(content: (Any?) -> Any?, items: List<*>, kind: Int) : this(items, content, kind)

    fun populate(scope: c0.a0_2) {
        when (kind) {
            18 -> {
                // Content type per item, no keys
                val contentType = LazyListBuilder(StateMapper.ITEM_CONTENT_TYPE, items, 17)
                // An empty items list passes a count of 0, so no item content is produced.
                val block1 = ComposableLambdas.createComposableLambda(
                    -632812321,
                    ItemContentLambda(items, content, 1),
                    true
                )
                (scope as c0.j_2).j1(
                    items.size,
                    null,
                    contentType,
                    block1
                )
            }

            // Header, items and footer are added in this order. For an empty list, only the header
            // and footer remain.
            22 -> {
                c0.a0_2.c(scope, TopicListLambdas.header)
                c0.a0_2.a(
                    scope,
                    items.size,
                    null,
                    ComposableLambdas.createComposableLambda(
                        -1434959468,
                        ItemContentLambda(items, content, 3),
                        true
                    ),
                    6
                )
                c0.a0_2.c(scope, TopicListLambdas.footer)
            }

            else -> {
                // Kind 27 and any other unlisted kind land here. They supply a key mapper as well
                // as a content type, unlike kind 18, which passes null for the key.
                val key = LazyListBuilder(SemanticsSetter.ITEM_KEY, items, 25)
                val contentType = LazyListBuilder(SemanticsSetter.ITEM_CONTENT_TYPE, items, 26)
                val block4 = ComposableLambdas.createComposableLambda(
                    -632812321,
                    ItemContentLambda(items, content, 4),
                    true
                )
                (scope as c0.j_2).j1(
                    items.size,
                    key,
                    contentType,
                    block4
                )
            }
        }
    }

    /**
     * Kinds 18, 22 and 27 require p1 to be the scope type. Every other kind requires a Number, or
     * the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            18, 22, 27 -> {
                populate(p1 as c0.a0_2)
                return Unit
            }

            else -> return invoke((p1 as Number).toInt())
        }
    }

    /**
     * An index outside 0 until items.size throws IndexOutOfBoundsException.
     */
    fun invoke(index: Int): Any? = content(items[index])
}
