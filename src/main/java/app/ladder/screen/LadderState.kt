/*
 * Holds the ladder screen's immutable state: loading and error status, the chosen competition,
 * ladder, round and stat filters, and the flags that drive the live toggle and the login prompt.
 * Reducers elsewhere change it only by copying.
 */
package app.ladder.screen

import app.stats.display.StatType
import app.model.Competition
import app.model.LadderEntity
import app.model.SponsorEntity
import data.result.StatsError
import paging.ScreenState
import model.LadderRound

data class LadderState(
  val isLoading: Boolean,
  val showBetting: Boolean,
  val sponsor: SponsorEntity?,
  val error: StatsError?,
  val selectedCompetition: Competition?,
  val competitions: Set<Competition>,
  val selectedLadder: LadderEntity?,
  val selectedStatFilters: Set<StatType>,
  val allStatFilters: Set<StatType>,
  val toggledLiveLadder: Boolean,
  val isLoggedIn: Boolean,
  val showLiveToggle: Boolean,
  val showLoginPrompt: Boolean,
  val loginPromptType: ComposeSections,
  val livePeek: Boolean,
  val seesLiveLadderForFirstTime: Boolean,
  val selectedRound: LadderRound? = null,
  val isScreenVisible: Boolean = false,
  val hasSeenLoginPrompt: Boolean = false,
) : ScreenState {
  /** The round has matches being played: the live ladder is polled while the screen shows. */
  val isLive: Boolean get() = selectedRound?.hasLiveMatches == true
  /**
   * Reads toggledLiveLadder directly and, unlike isLive, ignores the selected round.
   */
  val isLiveLadderEnabled: Boolean get() = toggledLiveLadder
}
