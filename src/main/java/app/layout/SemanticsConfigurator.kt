/*
 * Writes semantics for a lazy layout. It stores the index mapping, puts the given AxisRange under
 * the vertical or horizontal key, and adds scrollBy and scrollToIndex actions only for the actions
 * that are present. The collection description is always set at the end.
 */
package app.layout

import kotlin.jvm.internal.Lambda
import lazy.layout.IndexMapping
import scroll.IndexScrollAction
import semantics.ActionKeys
import semantics.AxisRange
import semantics.CollectionDescription
import semantics.LabeledAction
import semantics.SemanticsConfig
import semantics.SemanticsExtensions
import semantics.SemanticsKeys
import semantics.SemanticsReceiver

class SemanticsConfigurator(
    private val mapping: IndexMapping,
    private val isAnchored: Boolean,
    private val selectionState: AxisRange,
    private val onClick: ScrollAction?,
    private val onLongClick: IndexScrollAction?,
    private val textStyle: CollectionDescription,
) : Lambda<Unit>(1), Function1<SemanticsReceiver, Unit>
{
    override fun invoke(p1: SemanticsReceiver)
    {
        val semantics = p1

        // Prepare runs first so that the later writes land on a set-up receiver.
        SemanticsExtensions.prepare(semantics)

        val config = semantics as SemanticsConfig
        // The index mapping is stored whatever the other flags are.
        config.set(SemanticsKeys.indexMapping, mapping)

        // isAnchored picks the axis: delegated property 9 for vertical, 8 for horizontal. Only one
        // of them is set.
        if (isAnchored)
        {
            SemanticsKeys.verticalAxisRange.setValue(semantics, SemanticsExtensions.delegatedProperties[9], selectionState)
        }
        else
        {
            SemanticsKeys.horizontalAxisRange.setValue(semantics, SemanticsExtensions.delegatedProperties[8], selectionState)
        }

        // A null onClick leaves scrollBy unset, not cleared.
        if (onClick != null)
        {
            config.set(ActionKeys.scrollBy, LabeledAction(null, onClick))
        }

        // A null onLongClick likewise omits scrollToIndex.
        if (onLongClick != null)
        {
            config.set(ActionKeys.scrollToIndex, LabeledAction(null, onLongClick))
        }

        // Stored under delegated property 16 regardless of which actions were added.
        SemanticsKeys.collectionDescription.setValue(semantics, SemanticsExtensions.delegatedProperties[16], textStyle)
    }
}
