package app.model

/**
 * The parsers of the API's level, scope and type strings into the models' enums; StatSubType's
 * companion is one too. A string is matched against the constants' API value or name, ignoring
 * case.
 */
open class ContentLevelSource {
    companion object {
        @JvmStatic
        fun parseLevel(raw: String?): UserAccess = UserAccess.fromApiString(raw)

        /** The scope named by raw, null when none is. */
        @JvmStatic
        fun toStatsScope(raw: String?): StatsScope? = StatsScope.entries.firstOrNull { it.name.equals(raw?.trim(), ignoreCase = true) }

        /** The type named by raw; Total when none is. */
        @JvmStatic
        fun toStatsType(raw: String?): StatsType = StatsType.entries.firstOrNull { it.name.equals(raw?.trim(), ignoreCase = true) } ?: StatsType.Total
    }
}
