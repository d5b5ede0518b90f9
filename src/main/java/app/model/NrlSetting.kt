package app.model

/**
 * A league-wide push notification topic the user can switch on. key is the attribute name sent to
 * Braze and stored in the preferences; aliases are older stored names that still read as this
 * setting.
 */
enum class NrlSetting(val key: String, val aliases: List<String> = emptyList()) {
    NEWS("news"),
    MARKETING("marketing"),
    TEAM("team"),
}
