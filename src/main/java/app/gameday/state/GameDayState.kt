/*
 * Holds the game day screen state and works out which pager pages are visible from login status,
 * favourite teams and the current match. The selected page is found by its index in that list, and
 * the first page is used when it is absent.
 */
package app.gameday.state

import androidx.compose.ui.graphics.Color
import app.model.CacheableRequest
import app.model.GameDayEntity
import tab.GameDayTab as PagerPage
import paging.ScreenState
import data.result.StatsError

/**
 * GameDay screen state
 */
data class GameDayState(
  val isLoggedIn: Boolean,
  val isLoading: Boolean,
  val error: StatsError?,
  val selectedPage: PagerPage,
  val footerData: FooterData?,
  val pageProgressMillis: Long,
  val pageProgressMaxMillis: Map<PagerPage, Long>,
  val gameDay: GameDayEntity?,
  val timerPaused: Boolean,
  val homeTeamColor: Color?,
  val awayTeamColor: Color?,
  val favouriteTeams: List<CacheableRequest>,
  val favouriteNrlTeam: CacheableRequest?,
  val isOver18: Boolean,
  val bettingUrl: String?
) : ScreenState {
  /**
   * These getters are aliases, and currentPage and pages rebuild the visible list each time they
   * are read.
   */
  val currentPage get() = selectedPageIndex()
  val pages get() = visiblePages()
  val tab get() = selectedPage
  val component get() = gameDay

  fun visiblePages() = buildVisiblePages(isLoggedIn, favouriteNrlTeam, favouriteTeams, gameDay)

  /**
   * indexOf gives -1 when the selected page is hidden; for example, a logged-out user with
   * MatchPreview selected sees [MatchSummary, MatchPreviousMeetup, MatchTipping, Login], so -1 is
   * clamped to 0.
   */
  fun selectedPageIndex() = visiblePages()
      .indexOf(selectedPage)
      .coerceIn(0, visiblePages().lastIndex)
  companion object {
    fun buildVisiblePages(
      isLoggedIn: Boolean,
      favouriteNrlTeam: CacheableRequest?,
      favourites: List<CacheableRequest>,
      gameDay: GameDayEntity?
    ): ArrayList<PagerPage> {
      val match = gameDay?.match
      // With no match or no round title, the match is treated as not the first round.
      val isFirstRound = match?.roundTitle?.contains("Round 1") ?: false
      // A favourite team plays when it is either the home or the away team
      val isFavTeamPlaying = favourites.any { team ->
        val homeTeam = match?.homeTeam
        val awayTeam = match?.awayTeam
        (homeTeam != null && team.id == homeTeam.id) ||
          (awayTeam != null && team.id == awayTeam.id)
      }
      // The order is fixed and null entries are dropped; for example, a logged-in user with no NRL
      // favourite whose favourite plays in round 1 gets every page except MatchFantasyPlayer and
      // Login.
      val pages = arrayOf(
          PagerPage.MatchSummary,
          PagerPage.MatchLineup.takeIf { isFavTeamPlaying },
          PagerPage.MatchPreviousMeetup,
          PagerPage.MatchTipping,
          PagerPage.MatchPreview.takeIf { isLoggedIn },
          PagerPage.MatchFantasyPlayer.takeIf { isFavTeamPlaying && !isFirstRound },
          PagerPage.MatchTicketing.takeIf { isFavTeamPlaying },
          PagerPage.Login.takeIf { isLoggedIn.not() },
          PagerPage.GameDayFavourites.takeIf { isLoggedIn && favouriteNrlTeam == null }
        )
        .filterNotNullTo(ArrayList())
      return pages
    }
  }
}
