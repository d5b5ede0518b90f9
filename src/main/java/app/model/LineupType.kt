package app.model

/**
 * A group of a team list; its name matches the title of a position group (ignoring case).
 */
enum class LineupType
