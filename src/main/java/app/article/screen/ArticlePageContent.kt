/*
 * Composes the article screen body in two modes, chosen by which public constructor is used. Kind
 * 1 takes the scaffold's PaddingValues. It shows ErrorView with a refresh callback while
 * state.error is set; otherwise it shows a SwipeRefresh driven by state.isRefreshing. That
 * SwipeRefresh's content is a new kind 0 instance, which emits a layout node and places a scaffold
 * with ArticleContentLambda inside it. Both modes share article, state, onRefresh and activity,
 * and skip their work when the composer allows it.
 */
package app.article.screen

import app.article.compose.ComposeSections
import app.article.ui.Applier
import app.article.ui.Composer
import app.article.ui.ComposerEmpty
import app.article.ui.NodeContent
import app.compose.ComposableLambdas
import app.article.compose.ArticleContentLambda
import app.graphics.ClipShape
import app.layout.BoxLayout
import app.layout.PaddingValues
import app.model.Article
import app.modifier.AlignmentModifier
import app.modifier.Alignments
import app.article.ui.ComposeNode
import app.sections.SectionHeader
import app.ui.ComposeUtils
import com.pl.nrl.article.ArticleActivity
import kotlin.jvm.internal.Lambda

class ArticlePageContent private constructor(
    private val kind: Int,
    private val article: Article,
    private val state: ArticleSummaryPlaceholder,
    private val onRefresh: (Any?) -> Unit,
    private val activity: ArticleActivity,
) : Lambda<Unit>(3), Function3<Any, Composer, Int, Unit> {

    constructor(
        article: Article,
        state: ArticleSummaryPlaceholder,
        onRefresh: (Any?) -> Unit,
        activity: ArticleActivity,
    ) : this(0, article, state, onRefresh, activity)

    /**
     * Both public constructors take the same four types, and only the argument order (state first
     * here) selects kind 1. Reordering the arguments at a call site silently switches the mode.
     */
    constructor(
        state: ArticleSummaryPlaceholder,
        onRefresh: (Any?) -> Unit,
        article: Article,
        activity: ArticleActivity,
    ) : this(1, article, state, onRefresh, activity)

    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        when (kind) {
            0 -> {
                val composer = p2
                val flags = p3
                // Runs the body unless the masked flags equal 0x10 while the composer is skipping;
                // in that case the output from the previous composition is kept.
                if (flags and 0x51 != 0x10 || !composer.isSkipping) {
                    val modifier = androidx.compose.foundation.a.e(
                        androidx.compose.foundation.layout.e_2.c(AlignmentModifier.Companion, 1f),
                        (composer.consume(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).k(),
                        ClipShape.DEFAULT,
                    )
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayout.rememberMeasurePolicy(Alignments.topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositionKey = composer.compoundKeyHash
                    val slots = composer.currentCompositionLocalMap()
                    val layoutNodeFactory = ComposeNode.factory
                    val materializer = androidx.compose.ui.layout.a.l(modifier)
                    // Layout nodes can only be emitted into an Applier. Any other applier is
                    // reported through invalidApplier before startNode is called.
                    if (composer.applier !is Applier<*>) ComposeUtils.invalidApplier()
                    composer.startNode()
                    // On insertion a node is created from the factory; on later passes the
                    // existing node is reused. The setNodeValue calls that follow then update its
                    // measure policy and composition locals.
                    if (composer.inserting) composer.createNode(layoutNodeFactory) else composer.useNode()
                    ComposeUtils.setNodeValue(composer, measurePolicy, ComposeNode.setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, slots, ComposeNode.setResolvedCompositionLocals)
                    val setCompositionKey = ComposeNode.setCompositionKey
                    // The composite key is written only on insertion or when the remembered key
                    // differs, which avoids an update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositionKey) {
                        ComposableLambdas.updateCompositeKey(compositionKey, composer, compositionKey, setCompositionKey)
                    }
                    // The modifier's materializer runs after the node's values are set and before
                    // the scaffold content is composed.
                    materializer.invoke(NodeContent(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The scaffold content is ArticleContentLambda, built from the same article,
                    // state, onRefresh and activity this instance holds.
                    ComposeUtils.scaffold(
                        androidx.compose.foundation.layout.a.s(
                            androidx.compose.foundation.layout.e_2.c(AlignmentModifier.Companion, 1f),
                            16f, 0.0f, 2,
                        ),
                        null, null, false, null,
                        Alignments.centerHorizontally,
                        null, false,
                        ArticleContentLambda(article, state, onRefresh, activity, 5),
                        composer, 196614, 222,
                    )
                    ComposableLambdas.end(composer, false, true, false, false)
                } else composer.skipToGroupEnd()
            }
            else -> {
                val paddings = p1 as PaddingValues
                val composer = p2
                val flags = p3
                // When bits 0xe of flags are empty, the composer is asked whether paddings
                // changed, and 4 (changed) or 2 (unchanged) is merged in. For example, flags 0
                // with unchanged paddings gives merged 2.
                val merged = if (flags and 0xe == 0)
                    flags or (if (composer.changed(paddings)) 4 else 2)
                else flags
                if (merged and 0x5b != 18 || !composer.isSkipping) {
                    // Group 8405811 is ended in both branches: in the error branch after
                    // ErrorView, and immediately in the other branch before SwipeRefresh.
                    composer.startReplaceableGroup(8405811)
                    val current = state.error
                    if (current != null) {
                        composer.startReplaceableGroup(8405879)
                        val changed = composer.changedInstance(onRefresh)
                        var refresh = composer.rememberedValue()
                        // A new refresh callback comes from SectionHeader.create when onRefresh is
                        // a different instance or the slot is empty. Otherwise the remembered
                        // value is passed to ErrorView.
                        if (changed || refresh == ComposerEmpty.Empty) {
                            refresh = SectionHeader.create(3, onRefresh, composer)
                        }
                        composer.endReplaceableGroup()
                        ComposeSections.ErrorView(current, null, 0L, null, refresh as () -> Unit, composer, 0, 14)
                        composer.endReplaceableGroup()
                    } else {
                        composer.endReplaceableGroup()
                        val refreshing = state.isRefreshing
                        val modifier = androidx.compose.foundation.layout.a.p(
                            androidx.compose.foundation.layout.e_2.c(AlignmentModifier.Companion, 1f),
                            paddings,
                        )
                        // The SwipeRefresh content is a fresh kind 0 ArticlePageContent wrapped in
                        // a composable lambda under a fixed key. As a result, the box-and-scaffold
                        // layout is what appears whenever there is no error.
                        ComposeSections.SwipeRefresh(
                            refreshing, null, modifier, false,
                            ComposeUtils.composableLambda(composer, 1477374126, ArticlePageContent(article, state, onRefresh, activity)),
                            composer, 27648, 2,
                        )
                    }
                } else composer.skipToGroupEnd()
            }
        }
    }
}
