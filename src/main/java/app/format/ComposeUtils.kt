package app.format

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Number formats of the stats screens (StatsMapper.formatValue).
 */
object ComposeUtils {
    /**
     * value with at most `decimals` decimal places (trailing zeros dropped, half-up rounding), with
     * thousands separators when `grouping` is set: formatDecimal(1234.5f, 2, true) gives "1,234.5".
     */
    @JvmStatic
    fun formatDecimal(value: Float, decimals: Int, grouping: Boolean): String {
        val format = DecimalFormat(if (grouping) "#,##0" else "0", DecimalFormatSymbols(Locale.US))
        format.maximumFractionDigits = decimals
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(value.toBigDecimal())
    }

    /**
     * A whole number of minutes as "45m", or "1h 05m" from an hour up.
     */
    @JvmStatic
    fun formatMinutes(minutes: Long): String =
        if (minutes < 60) "${minutes}m" else "${minutes / 60}h ${(minutes % 60).toString().padStart(2, '0')}m"
}
