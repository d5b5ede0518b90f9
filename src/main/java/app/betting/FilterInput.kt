package app.betting

/**
 * Betting links and team colours for the screens, read from remote configuration.
 */
interface FilterInput {
    fun getBettingUrl(screen: ScreenSlot, isMen: Boolean): String

    fun getTeamColor(teamId: Long?, isDark: Boolean, isHome: Boolean): Int
}
