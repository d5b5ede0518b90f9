package app.model

/**
 * A player's position, matched by its label against the API's position text (ignoring case).
 */
enum class PlayerPosition(val label: String)
