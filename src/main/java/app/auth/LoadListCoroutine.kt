/*
 * Fetches teams with false as the argument and sets teams only on Success; any other result leaves
 * teams unchanged.
 */
package app.auth

import data.result.Success

internal suspend fun AuthSessionManager.loadListCoroutine() {
    val result = stateStore.fetchTeams(false)
    if (result is Success<*>) teams = result.data as List<app.model.CacheableRequest>
}
