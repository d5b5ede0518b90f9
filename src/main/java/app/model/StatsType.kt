package app.model

/**
 * Whether stats are season totals or per-game averages.
 */
enum class StatsType {
    Total,
    Average;

    companion object INSTANCE : ContentLevelSource()
}
