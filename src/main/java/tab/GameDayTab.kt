package tab

/**
 * The game day screen's pages, in the order of their ordinals that GameDayViewModel's tracking
 * names and the pages' items follow (intro, team list, highlights, tipping, preview, tickets,
 * fantasy, account, favourites).
 */
enum class GameDayTab {
    MatchSummary,
    MatchLineup,
    MatchPreviousMeetup,
    MatchTipping,
    MatchPreview,
    MatchTicketing,
    MatchFantasyPlayer,
    Login,
    GameDayFavourites,
}
