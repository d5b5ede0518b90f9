/*
 * Captures every argument of LadderFilterSheet in a plain object so that the sheet can be redrawn
 * later by calling invoke() with no parameters.
 */
package app.filter

import androidx.compose.material3.t4_2
import androidx.compose.runtime.Composable
import components.LadderFilterSheet
import app.model.CacheableRequest
import app.model.Competition

/** Redraws [LadderFilterSheet] with the captured arguments. */
class LadderListContent(
  val competition: Competition,
  val season: Long?,
  val round: CacheableRequest?,
  val title: String,
  val items: List<Any?>,
  val onCompetitionClick: () -> Unit,
  val onSeasonClick: () -> Unit,
  val onRoundClick: () -> Unit,
  val onSelect: (Any?) -> Unit,
  val state: t4_2,
) {

  @Composable
  operator fun invoke() {
    // Arguments are passed by position in the same order as the constructor properties, so adding
    // or reordering a property means updating this call to match.
    LadderFilterSheet(
      competition,
      season,
      round,
      title,
      items,
      onCompetitionClick,
      onSeasonClick,
      onRoundClick,
      onSelect,
      state
    )
  }
}
