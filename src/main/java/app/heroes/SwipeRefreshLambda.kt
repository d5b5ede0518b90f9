/*
 * Renders a list of items with a refresh callback, in one of three layouts picked by variant.
 * Variant 0 builds a modifier from one of two colors, chosen by a check on the composer. It then
 * remembers two callbacks derived from onRefresh and passes them to AppUtils.ListContent. The
 * other variants cast the first argument to BoxScope and call di.i0_2.B with a LazyListBuilder
 * made from items and onRefresh. Variant 1 and the higher variants differ only in the number
 * passed to LazyListBuilder: 6 for variant 1, 10 for the rest. Every branch skips instead when the
 * flags masked with 0x51 equal 16 and the composer is skipping.
 */
package app.heroes

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.CallbackFactory
import app.theme.AppColors
import app.ui.actions.LazyListBuilder
import app.util2.AppUtils

class SwipeRefreshLambda(
    private val items: List<Any?>,
    private val onRefresh: (Any?) -> Unit,
    private val variant: Int
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x51) != 16 || !composer.skipping) {
                    val modifier = androidx.compose.foundation.layout.a.q(
                        androidx.compose.foundation.a.e(
                            Modifier,
                            if (androidx.compose.foundation.a.m(composer)) j1.q_2.b else AppColors.lightBackground,
                            j1.l0_2.a
                        ),
                        16f
                    )
                    // Each remembered callback sits in its own replaceable group, so the two slots
                    // stay apart and are read back in the same order on every composition.
                    composer.startReplaceableGroup(-946832792)
                    // A changed onRefresh or an empty slot triggers building a fresh item
                    // callback. Otherwise the value already remembered is reused, so the same
                    // instance carries over while onRefresh is unchanged.
                    val itemCallbackChanged = composer.changed(onRefresh)
                    val rememberedItemCallback = composer.rememberedValue()
                    val onRefreshState = (
                        if (itemCallbackChanged || rememberedItemCallback === Composer.Empty)
                            CallbackFactory.rememberItemCallback(25, onRefresh, composer)
                        else rememberedItemCallback
                        ) as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-946832675)
                    // The click callback follows the same rule: it is rebuilt only when onRefresh
                    // changed or nothing is stored yet.
                    val clickCallbackChanged = composer.changed(onRefresh)
                    val rememberedClickCallback = composer.rememberedValue()
                    val onClick = (
                        if (clickCallbackChanged || rememberedClickCallback === Composer.Empty)
                            CallbackFactory.rememberClickCallback(8, onRefresh, composer)
                        else rememberedClickCallback
                        ) as () -> Unit
                    composer.endReplaceableGroup()
                    AppUtils.ListContent(items, modifier, false, onRefreshState, onClick, composer, 8, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> renderSwipeRefresh(p1 as BoxScope, p2 as Composer, (p3 as Number).toInt())
        }
    }

    /**
     * Handles variant 1 and every variant from 2 up; invoke sends variant 0 down its own branch
     * instead.
     */
    fun renderSwipeRefresh(scope: BoxScope, composer: Composer, flags: Int) {
        when (variant) {
            1 -> if ((flags and 0x51) != 16 || !composer.skipping) {
                val modifier = androidx.compose.foundation.layout.e_2.c(Modifier, 1.0f)
                // The same 16f value goes to both the modifier call and the spacing argument.
                val spacing = 16f
                di.i0_2.B(
                    androidx.compose.foundation.layout.a.s(modifier, spacing, 0f, 2),
                    null,
                    null,
                    false,
                    b0.m_2.g(spacing),
                    e1.a.u,
                    null,
                    false,
                    LazyListBuilder(items, onRefresh, 6),
                    composer,
                    221190,
                    206
                )
            } else {
                composer.skipToGroupEnd()
            }

            else -> if ((flags and 0x51) != 16 || !composer.skipping) {
                val modifier = androidx.compose.foundation.layout.e_2.c(Modifier, 1.0f)
                val spacing = 16f
                di.i0_2.B(
                    androidx.compose.foundation.layout.a.s(modifier, spacing, 0f, 2),
                    null,
                    null,
                    false,
                    b0.m_2.g(spacing),
                    e1.a.u,
                    null,
                    false,
                    LazyListBuilder(items, onRefresh, 10),
                    composer,
                    221190,
                    206
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
