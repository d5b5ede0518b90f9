/*
 * Groups the service with the stats mappers that fetchPlayersCompare, fetchStatsDetail,
 * fetchStatsModel and fetchTeamsCompare read.
 */
package app.coroutine.calls

import service.DataService as NrlDataService
import app.mapper.LeaderboardCategoryMapper
import app.mapper.PageResponseMapper
import app.mapper.PlayerStatMapper
import app.mapper.PlayerStatsSectionMapper
import app.mapper.StatsDetailModelMapper
import app.mapper.TeamStatsMapper
import app.mapper.TeamsPageMapper

/**
 * Only parameters marked val become properties. statsTeamMapper, teamsCompareMapper and
 * teamLeaderboardMapper are accepted but not stored, so they cannot be reached after construction.
 */
class StatsMappers(
    val api: NrlDataService,
    val statsPlayerMapper: PlayerStatMapper,
    val playersCompareMapper: PageResponseMapper,
    statsTeamMapper: TeamStatsMapper,
    teamsCompareMapper: TeamsPageMapper,
    teamLeaderboardMapper: PlayerStatsSectionMapper,
    val statsModelMapper: LeaderboardCategoryMapper,
    val statsDetailModelMapper: StatsDetailModelMapper,
)
