// Stand-in for the obfuscated Compose runtime's Composer (androidx.compose.runtime.Composer): the decompiled
// compiled-form composables pass it by hand; each member hands on to the real Composer that it wraps.
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package t0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

open class l_2 protected constructor(@JvmField val real: Composer) {

    /** startReplaceableGroup */
    fun b0(key: Int) = real.startReplaceableGroup(key)
    /** end(isNode): endNode for a node group, else endReplaceableGroup */
    fun u(isNode: Boolean) = if (isNode) real.endNode() else real.endReplaceableGroup()
    /** skipping / skipToGroupEnd */
    fun C(): Boolean = real.skipping
    fun V() = real.skipToGroupEnd()
    /** rememberedValue / updateRememberedValue */
    fun F(): Any? = real.rememberedValue()
    fun n0(value: Any?) = real.updateRememberedValue(value)
    /** changed(...) */
    fun f(value: Any?): Boolean = real.changed(value)
    /** consume(local): a stand-in local reads its real one; theme values come back as their stand-ins */
    fun l(local: Any?): Any? = StandIns.read(this, local)
    /** currentCompositionLocalMap / compoundKeyHash / inserting / applier */
    fun o(): CompositionLocalMap = real.currentCompositionLocalMap
    val N: Int get() = real.compoundKeyHash
    val M: Boolean get() = real.inserting
    val a_3: Any? get() = real.applier
    /** node groups: startReusableNode, createNode, useNode, startNode */
    fun e0() = real.startReusableNode()
    fun <T> n(factory: () -> T) = real.createNode(factory)
    fun p0() = real.useNode()

    // the same members under their own names (files that name the composer Composer / ComposerImpl)
    fun skipToGroupEnd() = real.skipToGroupEnd()
    fun startReplaceableGroup(key: Int) = real.startReplaceableGroup(key)
    fun rememberedValue(): Any? = real.rememberedValue()
    fun changed(value: Any?): Boolean = real.changed(value)
    fun <T> consume(local: CompositionLocal<T>): T = real.consume(local)
    val inserting: Boolean get() = real.inserting
    val applier: Any? get() = real.applier
    fun useNode() = real.useNode()
    fun <T> createNode(factory: () -> T) = real.createNode(factory)
    fun skipping(): Boolean = real.skipping
    val compositeKeyHash: Int get() = real.compoundKeyHash
    fun currentLocalMap(): CompositionLocalMap = real.currentCompositionLocalMap
    fun startReusableNode() = real.startReusableNode()

    companion object {
        /** The stand-in for the composer that a real composable runs in: `t0.l_2.of(currentComposer)` */
        @JvmStatic fun of(composer: Composer): z_2 = z_2(composer)

        /** The stand-in for either kind of composer that the decompiled code passes (l_2 or the real Composer) */
        @JvmStatic fun any(composer: Any): l_2 = composer as? l_2 ?: of(composer as Composer)
    }
}
