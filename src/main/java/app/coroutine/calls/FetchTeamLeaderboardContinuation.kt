/*
 * Fetches content by id and converts it with the content mapper from ContentMappers.
 */
package app.coroutine.calls

suspend fun fetchTeamLeaderboard(repository: ContentMappers, id: Long, refresh: Boolean) = repository.contentMapper.toContent(repository.api.getContent(id, refresh))
