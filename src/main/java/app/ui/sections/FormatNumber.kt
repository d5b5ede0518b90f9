package app.ui.sections

import app.ui.widgets.formatFloat

/** A stat value as the stats sections show it (see formatFloat). */
fun formatNumber(value: Number): String = formatFloat(value.toFloat())
