/*
 * Wraps a call to either FilterCard or SelectionFilterCard as a two-argument composable body,
 * choosing by a kind that only the two public constructors set. Both paths pass the stored changed
 * value with bit 1 set through updateChangedFlags, plus defaultFlags unchanged.
 */
package app.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import jb.ComposeSections
import app.compose.ComposeUtils

class SelectorContent private constructor(
    val kind: Int,
    val modifier: Modifier,
    val data: Any?,
    val action: Boolean,
    val elevation: Long,
    val onClick: () -> Unit,
    val changed: Int,
    val defaultFlags: Int
) : Function2<t0.l_2, Int, Unit> {

    /**
     * kind 0: data is the row content lambda. Note that onClick comes second here but after
     * elevation in the Pair constructor.
     */
    constructor(
        modifier: Modifier,
        onClick: () -> Unit,
        action: Boolean,
        elevation: Long,
        data: Function3<RowScope, t0.l_2, Int, Unit>,
        changed: Int,
        defaultFlags: Int
    ) : this(0, modifier, data, action, elevation, onClick, changed, defaultFlags)

    /**
     * kind 1: data is a kotlin.Pair for the selection card.
     */
    constructor(
        modifier: Modifier,
        data: kotlin.Pair<*, *>,
        action: Boolean,
        elevation: Long,
        onClick: () -> Unit,
        changed: Int,
        defaultFlags: Int
    ) : this(1, modifier, data, action, elevation, onClick, changed, defaultFlags)

    /**
     * The primary constructor is private, so kind is only ever 0 or 1 and the cast on data always
     * matches the constructor that stored it.
     */
    override operator fun invoke(composer: t0.l_2, changedFlags: Int) {
        when (kind) {
            0 -> ComposeSections.FilterCard(
                modifier,
                onClick,
                action,
                elevation,
                data as Function3<RowScope, t0.l_2, Int, Unit>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                defaultFlags
            )
            else -> ComposeSections.SelectionFilterCard(
                modifier,
                data as kotlin.Pair<*, *>,
                action,
                elevation,
                onClick,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                defaultFlags
            )
        }
    }
}
