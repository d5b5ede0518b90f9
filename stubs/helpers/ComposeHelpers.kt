// Stand-in for an R8-merged class of Compose helpers (ComposableLambdaKt, Updater.set, IconButton, stringResource,
// CompositionLocalProvider) as helpers names it: only the members that the code calls, handing on to the real Compose.
@file:Suppress("UNCHECKED_CAST")

package helpers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import t0.ComposableLambdaHelpers
import t0.ComposableLambdaStandIn
import t0.ToStandIn
import t0.compose
import t0.composeValue
import t0.l_2

object ComposeHelpers {
    private val h = ComposableLambdaHelpers()
    @JvmStatic fun composableLambda(composer: Any, key: Int, block: Any): ComposableLambdaStandIn = h.composableLambda(composer, key, block)
    @JvmStatic fun setNodeValue(composer: Any, value: Any?, block: Function2<*, *, *>) = h.setNodeValue(composer, value, block)
    @JvmStatic fun invalidApplier(): Nothing = h.invalidApplier()

    /** stringResource(id, *args) */
    @JvmStatic fun stringResource(id: Int, args: Array<Any?>, composer: Any): String =
        l_2.any(composer).composeValue { stringResource(id, *(args as Array<Any>)) }

    /** material3 IconButton; bits of [defaults]: 2 modifier, 4 enabled, 8 colors, 16 interactionSource */
    @JvmStatic fun IconButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Any, changed: Int, defaults: Int,
    ) = l_2.any(composer).compose {
        androidx.compose.material3.IconButton(
            onClick, if (defaults and 2 != 0 || modifier == null) Modifier else modifier, defaults and 4 != 0 || enabled,
            if (defaults and 8 != 0 || colors == null) IconButtonDefaults.iconButtonColors() else colors,
            if (defaults and 16 != 0) null else interactionSource,
        ) { ToStandIn(content).invoke(currentComposer, 0) }
    }

    /** CompositionLocalProvider(*values, content) */
    @JvmStatic fun provideLocals(values: Array<*>, content: Any, composer: Any, changed: Int) = l_2.any(composer).compose {
        CompositionLocalProvider(*(values as Array<ProvidedValue<*>>)) { ToStandIn(content).invoke(currentComposer, 0) }
    }
}
