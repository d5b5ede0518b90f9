package app.mapper

import datetime.Coach
import datetime.TimeCodec
import timeconversion.combine
import timeconversion.withFallback
import timeutil.currentTimestamp

class DateMapper : Mapper<String?, Coach> {
    override fun mapFrom(from: String?): Coach {
        // Any parse failure, including input shorter than 19 characters, falls back to the current
        // timestamp, as null input does.
        return try {
            if (from != null) {
                // The first 19 characters hold the local date-time, the rest is the zone id
                val prefix = from.slice(0..18)
                val parsed = Coach.parse(prefix)
                val zdt = from.substring(19).let { zoneId -> parsed.combine(TimeCodec.fromId(zoneId)) }
                zdt.withFallback(TimeCodec.systemDefault())
            } else {
                Coach.currentTimestamp()
            }
        } catch (e: Exception) {
            Coach.currentTimestamp()
        }
    }
}
