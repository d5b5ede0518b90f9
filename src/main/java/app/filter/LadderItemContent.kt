/*
 * Holds the arguments for one of two composable filter UIs in shared untyped slots and draws the
 * matching one when invoked. Each public constructor writes its arguments into the private
 * constructor's slots in a fixed order, and invoke() casts each slot back to the type that
 * constructor put there. Which slot holds what depends on the kind, so a constructor's mapping and
 * its when branch must be changed together. Nothing is cached between calls, so every
 * recomposition reads the captured values afresh.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.CompetitionSelector
import components.RoundSelector
import components.TeamsFilterContent
import components.TeamsSelector
import data.LadderFilter
import lh.t_2
import app.model.CacheableRequest
import app.model.Competition

/**
 * Kind 0 draws the competition, round and teams selectors.
 * Kind 1 redraws [TeamsFilterContent] with the captured arguments.
 */
class LadderItemContent private constructor(
  val kind: Int,
  val subject: Any?,
  val primary: Any?,
  val secondary: Any?,
  val firstFlag: Boolean,
  val callback: Function<*>,
  val count: Int,
  val items: Set<*>,
  val secondFlag: Boolean,
  val extra: Any?,
  val onChange: (Any?) -> Unit,
) {

  /**
   * Builds a kind 0 instance: round goes to secondary, roundEnabled to firstFlag, onRoundClick to
   * callback, teamsEnabled to secondFlag, onTeamsClick to extra and onTeamsChange to onChange.
   */
  constructor(
    competition: Competition,
    onCompetitionClick: () -> Unit,
    round: CacheableRequest?,
    roundEnabled: Boolean,
    onRoundClick: () -> Unit,
    count: Int,
    teams: Set<*>,
    teamsEnabled: Boolean,
    onTeamsClick: () -> Unit,
    onTeamsChange: (Any?) -> Unit,
  ) : this(
    0, competition, onCompetitionClick, round, roundEnabled, onRoundClick, count, teams,
    teamsEnabled, onTeamsClick, onTeamsChange,
  )

  /**
   * Builds a kind 1 instance: teams goes to primary, content to secondary, onDeselect to callback,
   * selectedTeams to items, expanded to secondFlag, state to extra and onSelect to onChange; count
   * is fixed at 0 because this kind never reads it.
   */
  constructor(
    filter: LadderFilter,
    selectedTeams: Set<*>,
    teams: Set<*>,
    enabled: Boolean,
    expanded: Boolean,
    onSelect: (Any?) -> Unit,
    onDeselect: (Any?) -> Unit,
    state: MutableState<Boolean>,
    content: (Any?, Any?) -> Unit,
  ) : this(1, filter, teams, content, enabled, onDeselect, 0, selectedTeams, expanded, state, onSelect)

  /**
   * The casts are unchecked and are correct only because of the slot mapping in the constructors
   * above; if a slot holds the wrong object, a cast such as the one to Competition throws
   * ClassCastException during composition.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  operator fun invoke() {
    // Any kind other than 0 takes the else branch, but only the two public constructors can create
    // instances, and they set kind to 0 or 1.
    when (kind) {
      0 -> {
        val competition = subject as Competition
        val onCompetitionClick = primary as () -> Unit
        val round = secondary as CacheableRequest?
        val onRoundClick = callback as () -> Unit
        // In kind 0, extra holds the teams click handler, not state as it does in kind 1.
        val onTeamsClick = extra as () -> Unit
        // The background colour comes from the value returned by colorScheme.k(), converted to
        // ULong and passed to the Color constructor that takes that form.
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(MaterialTheme.colorScheme.k().toULong()))
            .padding(16.dp),
          verticalArrangement = Arrangement.spacedBy(4.dp),
          horizontalAlignment = Alignment.Start
        ) {
          // The click handlers are wrapped in new lambdas rather than passed directly, so each
          // selector receives a fresh lambda object.
          CompetitionSelector(
            modifier = Modifier.fillMaxWidth(),
            competition = competition,
            onClick = { onCompetitionClick() }
          )
          // Both selectors get weight 0.5f, so they split the row evenly after the 12.dp gap.
          Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            RoundSelector(
              modifier = Modifier.weight(0.5f),
              round = round,
              enabled = firstFlag,
              onClick = { onRoundClick() }
            )
            // The teams selector is enabled only if teamsEnabled is true and no round is chosen;
            // for example, with secondFlag true and a non-null round it is disabled. Its selection
            // is passed through t_2.p3 before it is shown.
            TeamsSelector(
              Modifier.weight(0.5f),
              count,
              t_2.p3(items),
              secondFlag && round == null,
              { onTeamsClick() },
              { onChange(it) }
            )
          }
        }
      }
      else -> TeamsFilterContent(
        subject as LadderFilter,
        items,
        primary as Set<*>,
        firstFlag,
        secondFlag,
        onChange,
        callback as (Any?) -> Unit,
        extra as MutableState<Boolean>,
        secondary as (Any?, Any?) -> Unit
      )
    }
  }
}
