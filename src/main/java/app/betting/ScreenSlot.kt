package app.betting

/**
 * The screens that show a betting link; each has its own entry in the betting_url config.
 */
enum class ScreenSlot {
    MATCH_CENTRE,
    GAME_DAY_WRAP,
    ARTICLE,
    LADDER,
    DRAW,
}
