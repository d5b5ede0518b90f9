package app.model

/**
 * Where a match or video is watched: a broadcaster or a streaming provider, by the API's value or
 * one of its aliases. CompetitionEntityMapper reads the ordinal of Kayo (3), Sky (5) and WatchNRL
 * (6); the constants keep those places. A value that names none of them is Unknown.
 */
enum class ViewMode(val value: String, val aliases: List<String>) {
    Nine("Nine", listOf("Channel 9", "Channel9")),
    FoxLeague("FoxLeague", listOf("Fox League")),
    FoxSports("FoxSports", listOf("Fox Sports")),
    Kayo("Kayo", listOf("Kayo Sports")),
    NineNow("9Now", listOf("NineNow", "9 Now")),
    Sky("Sky", listOf("Sky Sport", "SkySport")),
    WatchNRL("WatchNRL", listOf("Watch NRL")),
    Unknown("", emptyList());

    companion object INSTANCE {
        /**
         * An exact value match across all entries wins over an alias of an earlier entry; no match
         * gives Unknown.
         */
        @JvmStatic
        fun parseKind(raw: String?): ViewMode =
            entries.find { it.value.equals(raw, ignoreCase = true) }
                ?: entries.find { item -> item.aliases.any { it.equals(raw, ignoreCase = true) } }
                ?: Unknown
    }
}
