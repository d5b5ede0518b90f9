/*
 * Adapts formatFloat to any Number by converting it to Float first, which can lose precision for
 * large Long or Double values.
 */
package app.ads

import app.ui.widgets.formatFloat

object FloatFormatter : (Number) -> String { override fun invoke(value: Number) = formatFloat(value.toFloat()) }
