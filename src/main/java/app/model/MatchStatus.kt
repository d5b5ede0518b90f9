package app.model

/**
 * Where a match stands on the clock (its matchState in the API), in the order a match goes through
 * them; compare with compareTo. An unknown or missing state reads as Upcoming.
 */
enum class MatchStatus(val value: String) {
    Upcoming("Upcoming"),
    FirstHalf("FirstHalf"),
    HalfTime("HalfTime"),
    SecondHalf("SecondHalf"),
    ExtraTime("ExtraTime"),
    FullTime("FullTime");

    companion object {
        fun fromValue(raw: String?): MatchStatus =
            entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: Upcoming
    }
}
