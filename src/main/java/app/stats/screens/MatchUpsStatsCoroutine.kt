/*
 * Builds the match-ups state after a player comparison request. It starts from the state returned
 * by fetchMatchUps and fills in the stats on success or the error on failure. Loading is cleared
 * in both cases, and both sides' colours are then set from the current players.
 */
package app.stats.screens

import app.betting.RemoteBettingConfig
import app.model.PlayersCompare
import app.model.StatsMetaEntity
import app.model.StatsScope
import app.model.StatsType
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel
import data.result.DataResult
import data.result.Failure
import data.result.Success
import org.json.JSONArray
import videos.featured.FeaturedVideos

private suspend fun matchUpsStatsCoroutine(
  model: StatsMatchUpsViewModel,
  result: DataResult<PlayersCompare>,
  scope: StatsScope?,
  type: StatsType?
): StatsMatchUpsState {
  val newState: StatsMatchUpsState = model.fetchMatchUps(scope, type) as StatsMatchUpsState
  return run {
    when (result) {
      is Success -> {
        val statsMeta = result.data.meta
        val allMeta = mutableListOf<StatsMetaEntity>().apply {
          statsMeta.forEach { addAll(it.items) }
        }
        newState.copy(allStats = statsMeta,
          selectedStats = model.currentState.selectedStats.takeIf {
            it.isNotEmpty()
          } ?: run {
            val config = (model.bettingConfig as RemoteBettingConfig).remoteConfig
            // Any exception while reading or parsing the config yields an empty list, so no
            // default stats are selected.
            val selectedRawData =  try {
              val array = JSONArray(
                config.getString("match_ups_stats")
              )
              (0 until array.length()).mapNotNull { array.getString(it) }

            } catch (e: Exception){
              emptyList<String>()
            }
            // Config names with no matching meta entry are dropped; for example, names a and x
            // against meta a and b give just a.
            selectedRawData.mapNotNull { stat ->
            allMeta.find { it.name ==stat }
            }
          }, isLoading = false)
      }
      is Failure -> {
        newState.copy(isLoading = false, error = result.error)
      }
    }
  }.copy(homeColors = model.colorsFor(model.currentState.homePlayer,
    true), awayColors = model.colorsFor(model.currentState.awayPlayer, false))
}

private fun matchUpsStatsVideos(
  previousPlayer: Long?,
  nextPlayer: Long?,
  midYear: Long?,
  playerHistoryId: String?
) = FeaturedVideos(previousPlayer, nextPlayer, midYear, playerHistoryId)
