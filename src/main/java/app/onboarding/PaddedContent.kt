/*
 * Acts as a stateless Compose content lambda that receives inner padding. It first works out
 * whether the padding changed and skips recomposition when it can. Otherwise it emits one layout
 * node that fills its parent with a top-start measure policy. Inside that node it composes
 * ComposeSections.Content with the padding applied to its modifier and
 * OnboardingSingletons.content. One shared INSTANCE serves all callers.
 */
package app.onboarding

import a1.b_2 as ComposableContent
import androidx.compose.foundation.layout.PaddingValues
import di.ComposableLambdas
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import jb.ComposeSections
import kf.OnboardingSingletons
import androidx.compose.runtime.Applier
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.MeasurePolicy
import t0.l_2 as ActiveComposer
import t0.l_2 as Composer
import t0.s2_2 as UpdaterScope

class PaddedContent(arity: Int) : Lambda<Unit>(arity), Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        var flags = changed
        // When the caller's bits for the padding (mask 14) are all zero, the composer is asked
        // directly. Setting bit 4 means changed and bit 2 means unchanged. For example, changed =
        // 0 with the same padding as last time gives flags = 2.
        if ((flags and 14) == 0) {
            flags = flags or if ((composer as ActiveComposer).changed(innerPadding)) 4 else 2
        }
        // Nothing to redraw when the padding is unchanged and the composer may skip.
        if ((flags and 91) == 18 && (composer as ActiveComposer).skipping()) {
            // Skipping needs flags and 91 to equal exactly 18. With flags = 18 that holds, but
            // with flags = 2 it gives 2, so the body runs.
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fullSize: Modifier = androidx.compose.foundation.layout.e_2.c(modifier, 1.0f)
            val activeComposer = composer as ActiveComposer
            activeComposer.startReplaceableGroup(733328855)
            val measurePolicy: MeasurePolicy = b0.v_2.c(Alignment.TopStart, false, activeComposer)
            activeComposer.startReplaceableGroup(-1323940314)
            val keyHash: Int = activeComposer.compositeKeyHash
            val localMap: CompositionLocalMap = activeComposer.currentLocalMap()
            val factory = y1.m_2.b
            val materialized: ComposableContent = androidx.compose.ui.layout.a.l(fullSize)
            // Nodes are emitted only through an Applier. Anything else ends here
            // with an exception.
            if (activeComposer.applier !is Applier<*>) {
                ComposableLambdas.invalidApplier()
                throw NullPointerException()
            }
            activeComposer.startReusableNode()
            // While inserting, which is the first composition at this spot, a fresh node is
            // created from the factory; later passes reuse the node already in the slot table.
            if (activeComposer.inserting) {
                activeComposer.createNode(factory)
            } else {
                activeComposer.useNode()
            }
            // The measure policy and the current local map are written onto the node on every
            // pass, whether the node is new or reused.
            ComposableLambdas.set(activeComposer, measurePolicy, y1.m_2.f)
            ComposableLambdas.set(activeComposer, localMap, y1.m_2.e)
            val setKeyHash = y1.m_2.i
            // The key hash is written only for a new node or when the remembered value differs
            // from the current compositeKeyHash, so unchanged recompositions skip that write.
            if (activeComposer.inserting || activeComposer.rememberedValue() != keyHash) {
                pa.l_2.p(keyHash, activeComposer, keyHash, setKeyHash)
            }
            wi.f_2.q(0, materialized, UpdaterScope(activeComposer), activeComposer, 2058660585)
            // The padding from the enclosing layout reaches the content only through this
            // modifier; the outer node itself is laid out without it.
            ComposeSections.Content(
                androidx.compose.foundation.layout.a.p(modifier, innerPadding),
                OnboardingSingletons.content,
                activeComposer,
                48,
                0
            )
            pa.l_2.u(activeComposer, false, true, false, false)
        }
    }

    companion object {
        /**
         * Arity 3 matches Function3's three parameters: padding, composer and change flags.
         */
        @JvmField
        val INSTANCE = PaddedContent(3)
    }
}
