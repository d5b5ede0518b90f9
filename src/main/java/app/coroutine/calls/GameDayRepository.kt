/*
 * Holds the data service and the mappers the game-day and match loaders read, plus a mutable cache
 * of mapped game days.
 */
package app.coroutine.calls

import service.DataService
import app.mapper.GameDayMapper
import app.mapper.HomeFeedMapper
import app.mapper.MatchMapper3 as MatchDetailedMapper
import app.mapper.MatchMapper2 as MatchSummaryMapper

class GameDayRepository(
    val api: DataService,
    matchSummaryMapper: MatchSummaryMapper,
    matchDetailedMapper: MatchDetailedMapper,
    val detailedMatchMapper: HomeFeedMapper,
    val gameDayEntityMapper: GameDayMapper
) {
    var pendingLoads: Int = 0
    /**
     * Keyed by gameDayId and filled and read by GameDayCacheLoader, so entries outlive each single
     * load.
     */
    val cache = LinkedHashMap<Long, Any>()
}
