package app.mapper

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class DateMapper : Mapper<String?, LocalDateTime>() {
    override fun mapFrom(from: String?): LocalDateTime {
        // Any parse failure, including input shorter than 19 characters, falls back to the current
        // timestamp, as null input does.
        return try {
            if (from != null) {
                // The first 19 characters hold the local date-time, the rest is the zone id
                val prefix = from.slice(0..18)
                val parsed = LocalDateTime.parse(prefix)
                val zdt = from.substring(19).let { zoneId -> parsed.toInstant(TimeZone.of(zoneId)) }
                zdt.toLocalDateTime(TimeZone.currentSystemDefault())
            } else {
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            }
        } catch (e: Exception) {
            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        }
    }

    /**
     * The date-time of an API date string (see mapFrom).
     */
    fun parseDate(from: String?): LocalDateTime = mapFrom(from)

    /**
     * The date-time of this API date string (see mapFrom).
     */
    @JvmName("parseDateOf")
    fun String?.parseDate(): LocalDateTime = mapFrom(this)
}
