/*
 * Holds the service and season mapper that fetchContent uses. The round and competition mappers
 * are plain constructor parameters, so they are not kept as properties.
 */
package app.coroutine.calls

import service.DataService as NrlDataService
import app.mapper.CurrentCompetitionMapper
import app.mapper.RoundMapper
import app.mapper.SeasonMapper

class SeasonMappers(
    val api: NrlDataService,
    val seasonMapper: SeasonMapper,
    roundMapper: RoundMapper,
    currentCompetitionMapper: CurrentCompetitionMapper,
)
