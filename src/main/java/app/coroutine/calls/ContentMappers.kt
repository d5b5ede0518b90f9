/*
 * Holds the service and content mapper that fetchTeamLeaderboard uses together.
 */
package app.coroutine.calls

import service.DataService as NrlDataService
import app.mapper.ContentMapper3

class ContentMappers(
    val contentMapper: ContentMapper3,
    val api: NrlDataService,
)
