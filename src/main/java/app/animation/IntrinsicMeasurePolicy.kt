/*
 * Base measure policy that fixes all four intrinsic size queries. Each query passes the given
 * height or width straight to the measurable and returns its answer, so subclasses supply only the
 * remaining MeasurePolicy members.
 */
package app.animation

import app.layout.IntrinsicMeasurable
import app.layout.IntrinsicMeasureScope
import app.layout.MeasurePolicy

abstract class IntrinsicMeasurePolicy : MeasurePolicy {
    /**
     * Declared final, so a subclass cannot change how intrinsic sizes are reported.
     */
    final override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int = measurable.minIntrinsicWidth(height)

    final override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int = measurable.maxIntrinsicWidth(height)

    final override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int = measurable.minIntrinsicHeight(width)

    final override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int = measurable.maxIntrinsicHeight(width)
}
