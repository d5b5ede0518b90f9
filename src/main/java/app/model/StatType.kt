package app.model

/**
 * The subject of a stats detail page, by the API's numeric statSubject. An unknown or missing
 * subject reads as Unknown.
 */
enum class StatType(val id: Long) {
    Unknown(-1)
}
