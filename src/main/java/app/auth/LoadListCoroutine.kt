package app.auth

import app.auth.AuthSessionManager as TimelineContent

import data.result.Success

internal suspend fun TimelineContent.loadListCoroutine() {
    val result = stateStore.fetchTeams(false)
    // On any non-Success result, teams keeps its previous value.
    if (result is Success<*>) teams = result.data as List<app.model.CacheableRequest>
}
