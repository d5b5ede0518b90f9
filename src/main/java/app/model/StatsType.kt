package app.model

/**
 * Whether stats are season totals or per-game averages.
 */
enum class StatsType {
    Total,
    Average;

    /** The type's name as the analytics events write it (label and value alike). */
    val label: String get() = name
    val value: String get() = name

    companion object INSTANCE : ContentLevelSource()
}
