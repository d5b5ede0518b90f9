package app.util

import android.content.Context
import com.symetia.nrl.R
import java.text.NumberFormat
import java.time.LocalDate as JavaLocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime

/**
 * Date and time texts of the match cards, in the device's language.
 */

/** The time of day in the given pattern, e.g. "HH:mm" gives "19:30" and "h:mm a" gives "7:30 pm". */
fun formatTime(dateTime: LocalDateTime, pattern: String): String =
    DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(dateTime.toJavaLocalDateTime())

/** The date in the given pattern, e.g. "EEEE" gives "Saturday" and "MMMM" gives "March". */
fun formatDate(date: LocalDate, pattern: String): String =
    DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(date.toJavaLocalDate())

/** Day and month, e.g. "7 March"; callers add the year. */
fun formatDayMonth(dateTime: LocalDateTime): String =
    DateTimeFormatter.ofPattern("d MMMM", Locale.getDefault()).format(dateTime.toJavaLocalDateTime())

/**
 * The day with its English ordinal suffix: 1st, 2nd, 3rd, 4th ... 11th, 12th, 13th ... 21st,
 * 22nd, 23rd ... 101st, 111th.
 */
fun Int.ordinalSuffix(): String {
    val lastTwo = Math.abs(this % 100)
    val suffix = if (lastTwo in 11..13) {
        "th"
    } else {
        when (Math.abs(this % 10)) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
    return "$this$suffix"
}

/** A ladder position as an ordinal with the locale's digits, e.g. 3 gives "3rd". */
fun Int.formatPosition(locale: Locale): String {
    val digits = NumberFormat.getIntegerInstance(locale).format(this.toLong())
    return digits + ordinalSuffix().removePrefix(this.toString())
}

/**
 * How far the kick-off is from today: "Today", "Tomorrow" or "N days to go". A start already
 * past (a match still marked as upcoming) reads as today.
 */
fun LocalDateTime.getDaysToGo(context: Context): String {
    val days = ChronoUnit.DAYS.between(JavaLocalDate.now(), toJavaLocalDateTime().toLocalDate())
    return when {
        days <= 0L -> context.getString(R.string.kmisc_match_day_today)
        days == 1L -> context.getString(R.string.kmisc_match_day_tomorrow)
        else -> context.getString(R.string.kmisc_match_days_to_go, days.toInt())
    }
}

/** The calendar date alone, as analytics send it: ISO "2025-03-08". */
fun LocalDateTime.shortish(): String = date.toString()
