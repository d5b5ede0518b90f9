/*
 * Screen state for the match-ups screen that keeps the home and away sides' player, colors, team
 * and stats side by side. It also holds all and selected stat types, the available scopes and the
 * current one, the current type, a loading flag and an optional error.
 */
package app.stats.screens

import app.data.model.ColorPair
import app.model.StatsPlayerEntity
import app.model.StatsScope
import app.model.StatsType
import app.wellelix.WelleLixDto
import data.result.StatsError
import paging.ScreenState

data class StatsMatchUpsState(
    val homePlayer: WelleLixDto?,
    val homeColors: ColorPair?,
    val homeTeam: String?,
    val homeStats: StatsPlayerEntity?,
    val awayPlayer: WelleLixDto?,
    val awayColors: ColorPair?,
    val awayTeam: String?,
    val awayStats: StatsPlayerEntity?,
    val allStats: List<StatsType>,
    val selectedStats: List<StatsType>,
    val scope: StatsScope?,
    val allScopes: List<StatsScope>,
    val type: StatsType,
    val isLoading: Boolean,
    val error: StatsError?,
) : ScreenState
