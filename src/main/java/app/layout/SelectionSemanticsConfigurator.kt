/*
 * Fills a semantics receiver for a scrollable node. It builds an AxisRange whose two
 * LiveLadderValue readers both wrap the same ScrollPosition, then stores it under the vertical or
 * the horizontal key depending on isSelected. When isEnabled is true it also registers a scrollBy
 * action backed by a ScrollAction made from the coroutine scope, the isSelected flag and the
 * state.
 */
package app.layout

import coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import semantics.ActionKeys
import semantics.AxisRange
import semantics.LabeledAction
import semantics.SemanticsConfig
import semantics.SemanticsExtensions
import semantics.SemanticsKeys
import semantics.SemanticsReceiver

class SelectionSemanticsConfigurator(
    private val isMultiple: Boolean,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val state: ScrollPosition,
    private val callbacks: CoroutineScope,
) : Lambda<Unit>(1),
    Function1<SemanticsReceiver, Unit>
{
    override fun invoke(p1: SemanticsReceiver)
    {
        val semantics = p1
        // The receiver is prepared before any key is written.
        SemanticsExtensions.prepare(semantics)

        // isMultiple is passed as the middle argument, between two readers over the same state.
        val selectableGroup =
            AxisRange(
                LiveLadderValue(state, 0),
                isMultiple,
                LiveLadderValue(state, 1)
            )

        // Exactly one axis key is set per call: vertical (delegated property 9) when isSelected is
        // true, horizontal (property 8) otherwise. The same flag also goes to ScrollAction.
        if (isSelected)
        {
            SemanticsKeys.verticalAxisRange.setValue(semantics, SemanticsExtensions.delegatedProperties[9], selectableGroup)
        }
        else
        {
            SemanticsKeys.horizontalAxisRange.setValue(semantics, SemanticsExtensions.delegatedProperties[8], selectableGroup)
        }

        // When isEnabled is false the node keeps its range but has no scrollBy action.
        if (isEnabled)
        {
            (semantics as SemanticsConfig).set(
                ActionKeys.scrollBy,
                LabeledAction(
                    null,
                    ScrollAction(callbacks, isSelected, state)
                )
            )
        }
    }
}
