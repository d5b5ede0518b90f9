package app.ui.widgets

/** A stat value as the stats widgets show it: a whole number without decimals ("2"), any other as it is ("1.5"). */
fun formatFloat(value: Float): String =
    if (value == value.toLong().toFloat()) value.toLong().toString() else value.toString()
