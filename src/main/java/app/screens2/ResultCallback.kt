/*
 * Binds a click handler to a captured pair as a no-argument callback. The first two pass the pair
 * on unchanged. The last two wrap the pair's first element, a Stats entity, in a player or team
 * profile event.
 */
package app.screens2

import app.model.StatLeaderEntity as Stats
import app.stats.screens.OnPlayerProfile2
import app.stats.screens.OnTeamProfile

typealias ResultCallback = () -> Unit

fun ResultCallback1(onPlayerClick: (Pair<*, *>) -> Unit, model: Pair<*, *>): ResultCallback =
    { onPlayerClick(model) }

fun ResultCallback3(onTap: (Pair<*, *>) -> Unit, stat: Pair<*, *>): ResultCallback =
    { onTap(stat) }

fun ResultCallback5(onPlayerClick: (OnPlayerProfile2) -> Unit, state: Pair<Stats, *>): ResultCallback =
    { onPlayerClick(OnPlayerProfile2(state.first)) }

fun ResultCallback6(onTeamClick: (OnTeamProfile) -> Unit, state: Pair<Stats, *>): ResultCallback =
    { onTeamClick(OnTeamProfile(state.first)) }
