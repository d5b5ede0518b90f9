package util

import kotlinx.datetime.LocalDateTime

/** The calendar date of [date] as analytics send it: ISO yyyy-MM-dd, e.g. "2024-03-09". */
fun formatDate(date: LocalDateTime): String = date.date.toString()
