package app.model

/**
 * The scope that a stats table covers, as the API's scope string gives it.
 */
enum class StatsScope
