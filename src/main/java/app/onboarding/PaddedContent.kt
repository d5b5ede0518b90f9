package app.onboarding

import a1.ComposableContent
import b0.BoxPolicies
import b0.PaddingValues
import di.ComposableLambdas
import e1.Alignments
import e1.EmptyModifier
import e1.Modifier
import jb.ComposeSections
import kf.OnboardingSingletons
import kotlin.jvm.internal.Lambda
import pa.ComposerHelpers
import app.article.ui.ActiveComposer
import app.article.ui.Composer
import app.article.ui.ComposerImpl
import app.article.ui.LocalMap
import app.article.ui.UpdaterScope
import w1.LayoutPolicy
import wi.LayoutHelpers
import app.callbacks2.ImageSource
import app.callbacks2.NodeFactory
import app.callbacks2.NodeSetter

/**
 * Composable body taking innerPadding: a full-size box whose only child is the onboarding content,
 * padded by innerPadding.
 */
class PaddedContent(arity: Int) : Lambda<Unit>(arity), Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        var flags = changed
        // Bits 2, 4 and 8 hold innerPadding's state. When the caller left them clear, the composer
        // is asked, and 4 (changed) or 2 (unchanged) is recorded.
        if ((flags and 14) == 0) {
            flags = flags or if ((composer as ActiveComposer).changed(innerPadding)) 4 else 2
        }
        // Nothing to redraw when the padding is unchanged and the composer may skip.
        if ((flags and 91) == 18 && (composer as ActiveComposer).skipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = EmptyModifier.INSTANCE
            // The padding goes on the child below, not on this box, so the box still spans the
            // whole area.
            val fullSize: Modifier = androidx.compose.foundation.layout.e_2.c(modifier, 1.0f)
            val activeComposer = composer as ActiveComposer
            // These groups and the node opened below are closed by endGroups at the end. Any early
            // exit in between would leave them open.
            activeComposer.startReplaceableGroup(733328855)
            val measurePolicy: LayoutPolicy = BoxPolicies.rememberMeasurePolicy(Alignments.topStart, false, activeComposer)
            activeComposer.startReplaceableGroup(-1323940314)
            val keyHash: Int = activeComposer.compositeKeyHash
            val localMap: LocalMap = activeComposer.currentLocalMap()
            val factory: NodeFactory = ImageSource.factory
            val materialized: ComposableContent = androidx.compose.ui.layout.a.l(fullSize)
            // Nodes are emitted only through a ComposerImpl applier. Any other applier ends here
            // with an exception.
            if (activeComposer.applier !is ComposerImpl) {
                ComposableLambdas.invalidApplier()
                throw NullPointerException()
            }
            activeComposer.startReusableNode()
            // A new node is created on first insertion. On recomposition the existing one is
            // reused.
            if (activeComposer.inserting) {
                activeComposer.createNode(factory)
            } else {
                activeComposer.useNode()
            }
            ComposableLambdas.set(activeComposer, measurePolicy, ImageSource.setMeasurePolicy)
            ComposableLambdas.set(activeComposer, localMap, ImageSource.setLocalMap)
            val setKeyHash: NodeSetter = ImageSource.setKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids a write on every recomposition.
            if (activeComposer.inserting || activeComposer.rememberedValue() != keyHash) {
                ComposerHelpers.updateKeyHash(keyHash, activeComposer, keyHash, setKeyHash)
            }
            LayoutHelpers.invokeMaterialized(0, materialized, UpdaterScope(activeComposer), activeComposer, 2058660585)
            ComposeSections.Content(
                androidx.compose.foundation.layout.a.p(modifier, innerPadding),
                OnboardingSingletons.content,
                activeComposer,
                48,
                0
            )
            ComposerHelpers.endGroups(activeComposer, false, true, false, false)
        }
    }

    companion object {
        /**
         * Arity 3 matches Function3's padding, composer and flags parameters.
         */
        @JvmField
        val INSTANCE = PaddedContent(3)
    }
}
